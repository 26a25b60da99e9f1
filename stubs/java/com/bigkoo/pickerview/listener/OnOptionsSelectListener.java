/* Stand-in for Android-PickerView 4.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the selected position of each option wheel when the user confirms.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
