// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which no registry here serves.
package com.scwang.smartrefresh.layout.api;

/**
 * The interface handed to refresh and load-more listeners. The app makes no calls on it; the
 * layout that fired the event is the one that implements it.
 */
public interface RefreshLayout {
}
