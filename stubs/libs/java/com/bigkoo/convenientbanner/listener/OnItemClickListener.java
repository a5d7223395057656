// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry here serves.
package com.bigkoo.convenientbanner.listener;

/**
 * Told which page was tapped, as a position in the data list.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
