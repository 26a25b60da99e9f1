/* Stand-in for ConvenientBanner 2.0.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.convenientbanner.listener;

/**
 * Told the data position of a tapped banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
