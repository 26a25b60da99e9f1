/*
 * Builds a read-only row that shows a title and a content text, each with an optional icon, from
 * an inflated layout. The constructor inflates the layout into itself, looks up the five child
 * views by id, copies the GroupItemLayout styleable attributes into locals, recycles the array and
 * only then applies the values through setters and direct calls. The getters expose the inner
 * views so callers can change anything the setters do not cover.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import cn.galvoro.zua.R;

/**
 * <p>描述：该类实现了标题和内容的条目布局</p>
 */
public class GroupItemLayout extends RelativeLayout {
    /**
     * Both defaults are in sp and pass through sp2px before use as fallback pixel sizes.
     */
    private static final int DEFAULT_LABEL_SIZE = 16;
    private static final int DEFAULT_CONTENT_SIZE = 14;

    private TextView mLabel;
    private TextView mContent;
    private LinearLayout mContentLayout;
    //对应左右的drawable
    private ImageView mLeftDrawable;
    private ImageView mRightDrawable;

    public GroupItemLayout(Context context) {
        this(context, null);
    }

    public GroupItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot set to true the layout's views go directly under this RelativeLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_group_item_layout, this, true);
        mLabel = (TextView) findViewById(R.id.gt_label);
        mContent = (TextView) findViewById(R.id.gt_content);
        mContentLayout = (LinearLayout) findViewById(R.id.gt_content_layout);
        mRightDrawable = (ImageView) findViewById(R.id.gt_content_icon);
        mLeftDrawable = (ImageView) findViewById(R.id.gt_label_icon);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GroupItemLayout,defStyleAttr,0);
        String label = array.getString(5);
        String content = array.getString(0);
        // Sizes come back in pixels; a missing attribute uses the sp default, e.g. 16sp at
        // scaledDensity 1.5 is 24, plus 0.5 gives 24.5 and casts to 24.
        float labelTextSize = array.getDimensionPixelSize(8,sp2px(DEFAULT_LABEL_SIZE));
        float contentTextSize = array.getDimensionPixelSize(4,sp2px(DEFAULT_CONTENT_SIZE));
        int labelTextColor = array.getColor(6, Color.BLACK);
        int contentTextColor = array.getColor(1, Color.BLACK);
        // Only the value 1 selects LEFT below; the default 2 and any other value give RIGHT.
        int gravity = array.getInt(2, 2);//默认居右
        Drawable contentDrawable = array.getDrawable(3);
        Drawable labelDrawable = array.getDrawable(7);
        // Every value is copied out before recycling, so nothing after this point reads the array.
        array.recycle();

        this.setLabel(label);
        // The PX unit applies the pixel size as is, without scaling it a second time.
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        this.setLabelColor(labelTextColor);
        this.setContent(content);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        this.setContentColor(contentTextColor);
        mContent.setGravity((gravity == 1) ? Gravity.LEFT : Gravity.RIGHT);
        // The content icon is hidden with GONE when no drawable is set, so it takes no space.
        if(contentDrawable != null){
            mRightDrawable.setVisibility(View.VISIBLE);
            mRightDrawable.setImageDrawable(contentDrawable);
        }else{
            mRightDrawable.setVisibility(View.GONE);
        }

        // The label icon is only ever made visible here; with no drawable its visibility stays as
        // the inflated layout defines it.
        if(labelDrawable != null){
            mLeftDrawable.setVisibility(View.VISIBLE);
            mLeftDrawable.setImageDrawable(labelDrawable);
        }
    }

    private int sp2px(float value){
        float factor = getContext().getResources().getDisplayMetrics().scaledDensity;
        // The 0.5 is added before the cast so the result rounds to the nearest pixel instead of
        // truncating.
        return (int)(value * factor + 0.5f);
    }

    public void setLabel(CharSequence label) {
        this.mLabel.setText(label);
    }

    public void setContent(CharSequence content) {
        this.mContent.setText(content);
    }

    /**
     * 设置标题的颜色
     */
    public void setLabelColor(@ColorInt int color){
        this.mLabel.setTextColor(color);
    }

    /*
     * 设置右边内容的颜色
     */
    public void setContentColor(@ColorInt int color){
        this.mContent.setTextColor(color);
    }

    public TextView getContent() {
        return mContent;
    }

    public TextView getLabel() {
        return mLabel;
    }

    public ImageView getLabelDrawable(){
        return this.mLeftDrawable;
    }

    public ImageView getContentDrawable(){
        return this.mRightDrawable;
    }

    public LinearLayout getContentLayout(){
        return this.mContentLayout;
    }
}
