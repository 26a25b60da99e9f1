/*
 * The Builder collects the listener, start positions, cyclic flags and layout, and the private
 * constructor builds everything in initViews. It creates the content view and the wheel container,
 * a FilterWheelOptions that owns the two NumberPickers, and a Dialog aligned to the bottom at full
 * width. setPicker must be called before show, since the items and the saved start positions reach
 * the wheels only there. FilterWheelOptions reports wheel turns to the listener directly; this
 * class adds only the final report in returnData and the dialog's show and dismiss.
 */
package cn.galvoro.zua.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * A fork of pickerview's OptionsPickerView for the home filters: a dialog at the bottom of the
 * screen with a custom layout (setLayoutRes) around one or two linked wheels. The listener hears
 * every turn of a wheel (requestData false) and the final choice from returnData (requestData
 * true), after which the picker closes. The wheels go into the layout's R.id.optionspicker
 * (a horizontal LinearLayout), or at its end when it has none.
 */
public class FilterOptionsPickerView<T> {

    private Context mContext;
    private Dialog mDialog;
    private FilterWheelOptions<T> mWheelOptions;
    /**
     * Start positions from the builder; they are never updated, so every setPicker call starts
     * from them again.
     */
    private int mOption1;
    private int mOption2;

    private FilterOptionsPickerView(Builder builder) {
        mContext = builder.mContext;
        mOption1 = builder.mOption1;
        mOption2 = builder.mOption2;
        initViews(builder);
    }

    private void initViews(Builder builder) {
        View contentView;
        ViewGroup wheelContainer = null;
        // A layout id of 0 means none was given.
        if (builder.mLayoutRes != 0) {
            // Inflated without a parent, so the root's own layout_ attributes are not applied; the
            // dialog window sets the size instead.
            contentView = LayoutInflater.from(mContext).inflate(builder.mLayoutRes, null);
            View optionsPicker = contentView.findViewById(R.id.optionspicker);
            // A view with that id that is not a ViewGroup is ignored, and the wheels are appended
            // to the root instead.
            if (optionsPicker instanceof ViewGroup) {
                wheelContainer = (ViewGroup) optionsPicker;
            }
        } else {
            contentView = createDefaultLayout();
        }
        // Also reached for the default layout, which never has the id; an inflated root must then
        // be a ViewGroup for the cast below to hold.
        if (wheelContainer == null) {
            wheelContainer = new LinearLayout(mContext);
            ((LinearLayout) wheelContainer).setOrientation(LinearLayout.HORIZONTAL);
            ((ViewGroup) contentView).addView(wheelContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // White is applied only when the layout gives no background of its own.
        if (contentView.getBackground() == null) {
            contentView.setBackgroundColor(Color.WHITE);
        }
        // The wheels are added here after any children the container already has.
        mWheelOptions = new FilterWheelOptions<>(wheelContainer, builder.mCyclic1, builder.mCyclic2);
        mWheelOptions.setOptionsSelectListener(builder.mSelectListener);
        // Runs once the wheels exist, so the callback sees the full content view; this is where
        // custom buttons get wired, for example to returnData.
        if (builder.mCustomListener != null) {
            builder.mCustomListener.customLayout(contentView);
        }

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        // An outside touch closes the dialog without returnData, so the listener gets no final
        // choice.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Without a custom layout: a 确定 bar above the wheels.
     */
    private View createDefaultLayout() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView confirm = new TextView(mContext);
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        // 12 dp converted to pixels through the display density, for example 36 px at a density of
        // 3.0.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });
        root.addView(confirm, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * One wheel.
     */
    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    /**
     * Two linked wheels: options2.get(i) is shown while options1's item i is selected.
     */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        // A start position outside the list is clamped by the wheels.
        mWheelOptions.setPicker(options1, options2, mOption1, mOption2);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Gives the current choice to the listener as final (requestData true) and closes the picker.
     */
    public void returnData() {
        // notifySelect returns early when the items are empty or the chosen first item has no
        // second list; the listener then hears nothing, but the dialog still closes.
        mWheelOptions.notifySelect(true);
        dismiss();
    }

    public static class Builder {
        private Context mContext;
        /**
         * May be null, in which case notifySelect reports nothing.
         */
        private FilterWheelOptions.OnOptionsSelectListener mSelectListener;
        private int mOption1;
        private int mOption2;
        private boolean mCyclic1;
        private boolean mCyclic2;
        private int mLayoutRes;
        private CustomListener mCustomListener;

        public Builder(Context context, FilterWheelOptions.OnOptionsSelectListener listener) {
            mContext = context;
            mSelectListener = listener;
        }

        /**
         * The positions selected when the items are set.
         */
        public Builder setSelectOptions(int option1, int option2) {
            mOption1 = option1;
            mOption2 = option2;
            return this;
        }

        /**
         * The third flag is ignored: this picker has two wheels at most.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            mCyclic1 = cyclic1;
            mCyclic2 = cyclic2;
            return this;
        }

        /**
         * The picker's layout; the listener gets its root once inflated, to wire its views.
         */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            mLayoutRes = layoutRes;
            mCustomListener = listener;
            return this;
        }

        /**
         * T is inferred at the call site; the builder itself holds no item type.
         */
        public <T> FilterOptionsPickerView<T> build() {
            return new FilterOptionsPickerView<T>(this);
        }
    }
}
