/* Stand-in for ConvenientBanner 2.0.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new {@link Holder} for each banner page; H is the holder class.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
