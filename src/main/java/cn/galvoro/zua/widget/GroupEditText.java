/*
 * Builds a form row of a label, an editable field and an optional icon button, all created in code
 * rather than inflated. The three-argument constructor adds the children first, then reads the
 * GroupEditText styleable attributes and pushes each value through the public setters, so XML and
 * code configure the row the same way. Most setters forward to the inner EditText or TextView, and
 * the getters hand those views out for further changes. When the field is made non-clickable, the
 * row intercepts every touch so none reaches its children.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.LogUtils;

/**
 * <p>描述：该自定义控件是具有 "label: content" 样式 且可以添加icon，如：“用户名：我”</p>
 */
public class GroupEditText extends LinearLayoutCompat{
    private static final String TAG = LogUtils.makeLogTag(GroupEditText.class);
    /**
     * Given in dp and converted with DensityUtil.dp2px before use as the left margin of both the
     * field and the icon.
     */
    private static final int DEFAULT_MARGIN = 8;

    /*标签*/
    private TextView mLabel;

    /*内容*/
    private EditText mContent;

    /*扩展按钮*/
    private ImageButton mGo;

    /*标签宽度，设置label的宽度*/
    private int mLabelWidth;

    public GroupEditText(Context context) {
        this(context, null);
    }

    public GroupEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must exist before attribute parsing, because every setter below
        // dereferences mLabel, mContent or mGo; this order also fixes their positions as 0, 1 and
        // 2.
        addLabel(context);
        addContent(context);
        addIcon(context);

        // 属性解析
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GroupEditText, defStyleAttr, 0);

        //设置label宽度
        this.mLabelWidth = array.getDimensionPixelSize(12, -1);
        // -1 is the default when the attribute is missing, so only a positive width replaces the
        // label's wrap-content width.
        if(this.mLabelWidth > 0){
            mLabel.setWidth(this.mLabelWidth);
        }

        //editor content属性
        //EditText文本
        this.setText(array.getText(3));
        //EditText文本大小
        this.setTextSize(array.getDimensionPixelSize(0, sp2px(14)));
        //editor内容的颜色
        this.setTextColor(array.getColorStateList(1));
        //EditText inputType
        int type = array.getInt(5, -1);
        // -1 marks a missing attribute; the EditText then keeps its own default input type instead
        // of being given -1.
        if (type != -1) this.setInputType(type);
        //editor hint 属性
        //editor hint文本
        this.setHint(array.getText(4));
        //editor hint文本颜色
        this.setHintTextColor(array.getColorStateList(2));

        //editor label属性
        //设置Label的文本
        this.setLabel(array.getString(9));
        //设置label文本颜色
        this.setLabelTextColor(array.getColor(10, 0xff999999));
        //设置label文本大小
        this.setLabelTextSize(array.getDimensionPixelSize(11, sp2px(14)));

        //设置Icon
        this.setImageDrawable(array.getDrawable(8));
        // Only a false value changes anything here; the default true leaves the field focusable
        // and clickable.
        setEditTextEnable(array.getBoolean(7, true));
        // 默认是居左的
        int gravityType = array.getInt(6,-1);
        // Values 0, 1 and 2 map to center, left and right; a missing attribute (-1) or any other
        // value takes the default branch and keeps LEFT.
        int gravity = Gravity.LEFT;
        switch (gravityType) {
            case 0://居中
                gravity = Gravity.CENTER;
                break;
            case 1://居左
                gravity = Gravity.LEFT;
                break;
            case 2://居右
                gravity = Gravity.RIGHT;
                break;
            default:
                break;
        }
        this.setContentGravity(gravity);
        // Every attribute has been read by now; the array must not be used after recycling.
        array.recycle();
    }

    /**
     * editor 是否enable
     */
    protected void setEditTextEnable(boolean editorEnable) {
        // Focus and clickability are turned off while enabled stays true, which blocks editing and
        // also makes onInterceptTouchEvent take every touch for the row.
        if (!editorEnable) {
            mContent.setFocusable(editorEnable);
            mContent.setClickable(editorEnable);
        }
    }

    /**
     * 创建Label
     */
    protected void addLabel(Context context) {
        this.mLabel = new TextView(context);
        LayoutParams lps = new LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.gravity = Gravity.CENTER;
        mLabel.setLayoutParams(lps);
        addView(mLabel,0);
    }

    /**
     * 创建content
     */
    protected void addContent(Context context) {
        mContent = new EditText(context);
        LayoutParams lps = new LayoutParams(LayoutParams
                .MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width with weight 1 lets the field take the space left over after the label
        // and the icon.
        lps.weight = 1.f;
        lps.leftMargin = DensityUtil.dp2px(context, DEFAULT_MARGIN);
        lps.gravity = Gravity.CENTER;
        mContent.setLayoutParams(lps);
        mContent.setCursorVisible(true);
        // A fully transparent color replaces the EditText's default background drawable.
        mContent.setBackgroundColor(0x00000000);
        addView(mContent,1);
    }

    /**
     * 创建icon
     */
    protected void addIcon(Context context){
        mGo = new ImageButton(context);
        LayoutParams lps = new LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.leftMargin = DensityUtil.dp2px(context, DEFAULT_MARGIN);
        lps.gravity = Gravity.CENTER;
        mGo.setLayoutParams(lps);
        mGo.setBackgroundColor(0x00000000);//设置透明背景
        addView(mGo, 2);
    }

    public void setImageDrawable(Drawable drawable){
        // A null drawable, which is also what a missing icon attribute gives, hides the button
        // with GONE so it takes no space.
        if (drawable == null) {
            mGo.setVisibility(View.GONE);
        } else {
            mGo.setVisibility(View.VISIBLE);
            mGo.setImageDrawable(drawable);
        }
    }

    public ImageButton getImageButton(){
        return this.mGo;
    }

    private int sp2px(float value) {
        float v = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 14sp at scaledDensity 1.75
        // is 24.5, plus 0.5 gives 25.
        return (int) (value * v + 0.5f);
    }

    public void setText(CharSequence text) {
        mContent.setText(text);
    }

    public void setText(@StringRes int text) {
        mContent.setText(text);
    }

    public void setTextSize(float size) {
        // Sizes arrive already in pixels from getDimensionPixelSize or sp2px, so the PX unit keeps
        // the EditText from scaling them a second time.
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(ColorStateList textColor) {
        // The constructor passes null when no text color attribute is set, and that case falls
        // back to opaque black.
        if (textColor == null) {
            textColor = ColorStateList.valueOf(0xff000000);
        }
        mContent.setTextColor(textColor);
    }

    public void setTextColor(int color) {
        mContent.setTextColor(color);
    }

    public void setHintTextColor(ColorStateList colors) {
        mContent.setHintTextColor(colors);
    }

    public void setHintTextColor(@ColorInt int color) {
        mContent.setHintTextColor(color);
    }

    public void setInputType(int type) {
        mContent.setInputType(type);
    }

    public void setLabel(CharSequence label) {
        mLabel.setText(label);
    }

    public void setLabelTextSize(float size) {
        // Like the content size, the value is already in pixels and is applied without further
        // scaling.
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setLabelTextColor(@ColorInt int color) {
        mLabel.setTextColor(color);
    }

    public void setHint(CharSequence hint) {
        mContent.setHint(hint);
    }

    public Editable getText() {
        return mContent.getText();
    }

    public EditText getContent() {
        return mContent;
    }

    public TextView getLabel() {
        return mLabel;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the field is not clickable this returns true, so the row takes every touch and
        // neither the EditText nor the icon button receives it; otherwise touches reach the
        // children normally.
        return !mContent.isClickable();
    }

    /**
     * 设置Content的对齐方式
     */
    public void setContentGravity(int gravity){
        mContent.setGravity(gravity);
    }

    public boolean isEditorEnable(){
        // Both flags are checked because setEditTextEnable turns off clickability without changing
        // enabled.
        return this.mContent.isEnabled() && this.mContent.isClickable();
    }
}
