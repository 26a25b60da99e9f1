/* Stand-in for Android-PickerView 4.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the root of a picker's custom layout once it is inflated, to wire its views.
 */
public interface CustomListener {
    void customLayout(View v);
}
