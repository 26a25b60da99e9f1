/* Stand-in for Android-PickerView 4.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Collects the title of a time picker, then builds it.
 */
public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private String mTitle;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mTitle, mListener);
    }
}
