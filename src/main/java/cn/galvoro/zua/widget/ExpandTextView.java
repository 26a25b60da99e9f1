/*
 * Titled text block that collapses long text to a line limit and shows an action label to expand
 * it. setExpandText lifts any limit, sets the text, then waits for the next layout pass to count
 * lines. If there are more lines than the limit, it clips the text and shows the action; otherwise
 * it hides the action. Tapping the action lifts the limit until the next setExpandText call.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;

public class ExpandTextView extends LinearLayout {

    private static final int DEFAULT_LINE = 5;

    private Context mContext;

    private TextView mExpandText;

    private TextView mExpandTitle;

    private TextView mExpandAction;

    /**
     * Read only inside the layout callback that setExpandText registers, so a change affects text
     * set afterwards.
     */
    private int mMaxLine = DEFAULT_LINE;

    public ExpandTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(mContext).inflate(R.layout.widget_expand_text, this, true);
        mExpandText = (TextView) findViewById(R.id.expand_text);
        mExpandTitle = (TextView) findViewById(R.id.expand_title);
        mExpandAction = (TextView) findViewById(R.id.expand_action);

        mExpandAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
    }

    public void setExpandTitle(CharSequence title) {
        mExpandTitle.setText(title);
    }

    public void setExpandTitle(int resId) {
        mExpandTitle.setText(resId);
    }

    public void setExpandAction(CharSequence action) {
        mExpandAction.setText(action);
    }

    public void setExpandAction(int resId) {
        mExpandAction.setText(resId);
    }

    public void setExpandText(CharSequence text) {
        // Null or empty text is ignored, so the previous text and the previous action visibility
        // stay as they were.
        if (!TextUtils.isEmpty(text)) {
            // 最大行设置成最大，更新文本
            if (mExpandText.getMaxLines() < Integer.MAX_VALUE) {
                mExpandText.setMaxLines(Integer.MAX_VALUE);
            }
            mExpandText.setText(text);
            // getLineCount is only reliable after layout, which is why the check runs in a
            // one-shot global layout listener.
            mExpandText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mExpandText.getLineCount() > mMaxLine) {
                        if (mExpandAction.getVisibility() == View.GONE) {
                            mExpandAction.setVisibility(View.VISIBLE);
                        }
                        mExpandText.setMaxLines(mMaxLine);
                    } else {
                        mExpandAction.setVisibility(View.GONE);
                    }
                    // The listener is removed after its first pass so that later layouts do not
                    // clip again text the user has expanded.
                    mExpandText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }
    }

    public void setMaxLine(int maxLine) {
        // Zero or a negative value falls back to 5; the new limit applies from the next
        // setExpandText call, not to text already shown.
        mMaxLine = maxLine <= 0 ? DEFAULT_LINE : maxLine;
    }

    private void expand() {
        // Only the limit is lifted here; the text itself is unchanged, and the action stays hidden
        // until setExpandText finds too many lines again.
        mExpandText.setMaxLines(Integer.MAX_VALUE);
        mExpandAction.setVisibility(View.GONE);
    }
}
