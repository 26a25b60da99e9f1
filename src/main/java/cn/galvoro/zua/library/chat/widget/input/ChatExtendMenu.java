/*
 * Builds the "+" panel as a grid of four columns. registerMenuItem adds one icon-and-label cell
 * per call, in call order, and wires each cell to hand its own id to the listener passed with it.
 * init must run before items are added so the grid has its columns and padding; ChatInputMenu
 * calls it right after construction. Sizes are given in dp and turned into pixels by dp().
 */
package cn.galvoro.zua.library.chat.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The grid behind the "+" button: one icon with a label per registered item, four to a row. A
 * click hands the item id to the item's listener.
 */
public class ChatExtendMenu extends GridLayout {
    private static final int COLUMNS = 4;

    public ChatExtendMenu(Context context) {
        super(context);
    }

    public ChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatExtendMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The column count makes cells wrap to a new row after every fourth item.
     */
    public void init() {
        setColumnCount(COLUMNS);
        setOrientation(HORIZONTAL);
        int padding = dp(10);
        setPadding(padding, padding, padding, padding);
    }

    /** Adds an item at the end of the grid. */
    public void registerMenuItem(int nameRes, int drawableRes, final int itemId,
                                 final ChatExtendMenuItemClickListener listener) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(0, dp(6), 0, dp(6));

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        item.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));

        TextView name = new TextView(getContext());
        name.setText(nameRes);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The item id and listener are captured per cell, so several items can share one listener
        // and tell clicks apart by id. A null listener makes the cell do nothing.
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(itemId, v);
            }
        });
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(UNDEFINED, 1f),
                GridLayout.spec(UNDEFINED, 1f));
        // Width 0 with weight 1 on the column spec makes every column take an equal share of the
        // row. Four cells then split the width evenly whatever their content.
        params.width = 0;
        addView(item, params);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 2.75, dp(10) is 27.5 + 0.5 = 28.0, which gives
        // 28 pixels rather than 27.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface ChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
