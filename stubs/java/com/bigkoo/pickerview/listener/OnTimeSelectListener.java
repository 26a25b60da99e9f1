/* Stand-in for Android-PickerView 4.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the selected time when the user confirms.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
