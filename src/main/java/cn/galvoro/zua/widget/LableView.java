/*
 * Shows a list of strings as small outlined TextView labels inside a FlowLayout, rebuilt whole on
 * every setData call.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.widget.flowlayout.FlowLayout;

import java.util.List;

/**
 * A single line of small outlined labels (e.g. a building's tags); labels that do not fit are
 * left out.
 */
public class LableView extends FlowLayout {

    /**
     * The text and outline color shared by every label.
     */
    private static final int LABEL_COLOR = Color.parseColor("#344996");

    public LableView(Context context) {
        super(context);
        init();
    }

    public LableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor calls this after super, so mMaxLines is 1 however the view is built or
        // inflated.
        mMaxLines = 1;
    }

    /**
     * Replaces the labels; null or empty names are skipped, a null list clears the view.
     */
    public void setData(List<String> labels) {
        // Old labels are always removed first, so repeated calls replace the labels instead of
        // adding to them.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            addView(createLabel(label));
        }
    }

    private TextView createLabel(String label) {
        Context context = getContext();
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(LABEL_COLOR);
        // At density 3, the 4dp side padding becomes 12.5 + 0.5, so 13px.
        int horizontal = DensityUtil.dp2px(context, 4);
        int vertical = DensityUtil.dp2px(context, 1);
        textView.setPadding(horizontal, vertical, horizontal, vertical);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtil.dp2px(context, 2));
        // At low density, 0.5dp can round to 0px, for example 0.375 + 0.5 truncates to 0, so the
        // outline is kept at least 1px wide.
        background.setStroke(Math.max(1, DensityUtil.dp2px(context, 0.5f)), LABEL_COLOR);
        textView.setBackground(background);

        MarginLayoutParams params = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        // Each label, the last one included, gets a 5dp right margin to space it from the next.
        params.rightMargin = DensityUtil.dp2px(context, 5);
        textView.setLayoutParams(params);
        return textView;
    }
}
