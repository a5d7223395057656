// Stand-in for LoopView (com.weigan.loopview), which no registry here serves.
package com.weigan.loopview;

/**
 * Told the index of the item a wheel settled on after the user moved it.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
