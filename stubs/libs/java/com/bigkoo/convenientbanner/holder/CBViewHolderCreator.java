// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry here serves.
package com.bigkoo.convenientbanner.holder;

/**
 * Gives ConvenientBanner a new {@link Holder} for each page it creates.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
