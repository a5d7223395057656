// Stand-in for RongCloud IMLib 4.x (io.rong.imlib), which no registry here serves.
package io.rong.imlib.model;

import java.util.List;

/**
 * The content of one message.
 */
public abstract class MessageContent {

    /** The words a search (and the app's system-message list) shows for this content. */
    public abstract List<String> getSearchableWord();
}
