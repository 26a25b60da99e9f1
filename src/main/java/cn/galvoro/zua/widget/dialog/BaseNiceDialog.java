/*
 * onCreateView inflates the subclass's layout, wraps it in a ViewHolder, and passes it first to
 * convertView and then to the optional bindView hook. The chained setters only store values in
 * fields. onStart applies them to the dialog and its window, so they must be set before the dialog
 * starts. Width -1 fills the screen less the margins, a positive width is taken in dp, and
 * anything else wraps the content.
 */
package cn.galvoro.zua.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.galvoro.zua.utils.DensityUtil;

/**
 * A dialog fragment built from a layout: subclasses give the layout and fill its views in
 * convertView. Width -1 fills the screen less the margin (dp) on each side.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private int mMargin;
    private int mWidth;
    /**
     * True by default: both the back key and outside touches cancel the dialog unless
     * setOutCancel(false) is called.
     */
    private boolean mOutCancel = true;

    public abstract int setLayoutRes();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    /**
     * Empty hook, called after convertView with the same holder and dialog.
     */
    public void bindView(ViewHolder holder, BaseNiceDialog dialog) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutRes(), container, false);
        ViewHolder holder = ViewHolder.create(view);
        convertView(holder, this);
        bindView(holder, this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(mOutCancel);
        // Without a dialog there is no window to size, so only setCancelable takes effect.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(mOutCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (mWidth == -1) {
                // Example: on a screen 1080 px wide, if dp2px turns a 15 dp margin into 45 px, the
                // width is 1080 - 90 = 990 px.
                params.width = getResources().getDisplayMetrics().widthPixels
                        - 2 * DensityUtil.dp2px(getContext(), mMargin);
            } else if (mWidth > 0) {
                params.width = DensityUtil.dp2px(getContext(), mWidth);
            } else {
                // Covers the default width of 0 and any negative value other than -1.
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    public BaseNiceDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        mWidth = width;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The tag is the current time in milliseconds, so two calls made in different milliseconds
        // get different tags.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
