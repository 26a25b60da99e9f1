/*
 * Builds a top bar with a back button, a title, a subtitle and a menu button, configured from XML
 * attributes at construction. The constructors funnel into the three-argument one, which inflates
 * the layout, finds the child views, reads the styled attributes and then applies them through the
 * same setters callers use later. Clicks on the three buttons all reach onClick: back finishes the
 * hosting activity, while menu and subtitle clicks go to an optional listener. The title area and
 * menu area are exposed so callers can add or adjust views.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.LogUtils;

/**
 * @Description: 带有标题的顶栏
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = LogUtils.makeLogTag(TitleBar.class);
    private static final int DEFAULT_TITLE_SIZE = 18;
    private static final int DEFAULT_MENU_TITLE_SIZE = 14;
    /**
     * This value has a full alpha byte, so the default title and subtitle colours are fully
     * opaque unless a colour is set in XML.
     */
    private static final int DEFAULT_TITLE_COLOR = 0xFF333333;
    private Context mContext;

    private TextView mTitle;
    private LinearLayout mContentLayout;
    private ImageButton mBack;
    private ImageButton mMenu;
    private TextView mSubtitle;
    private LinearLayout mMenuLayout;

    private OnTitleBarClickListener mOnTitleBarClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every attribute is read before recycle, since the TypedArray must not be used after it. A
     * missing title or subtitle reads as null, which the setters turn into a hidden view, and
     * missing drawables likewise hide their buttons.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        this.mTitle = (TextView) findViewById(R.id.tb_title);
        this.mBack = (ImageButton) findViewById(R.id.tb_back);
        this.mMenu = (ImageButton) findViewById(R.id.tb_menu);
        this.mSubtitle = (TextView) findViewById(R.id.tb_menu_title);
        this.mMenuLayout = (LinearLayout) findViewById(R.id.tb_menu_layout);
        this.mContentLayout = (LinearLayout) findViewById(R.id.tb_title_layout);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = typedArray.getString(R.styleable.TitleBar_tb_title);
        String subtitle = typedArray.getString(R.styleable.TitleBar_tb_menu_title);
        int titleColor = typedArray.getColor(R.styleable.TitleBar_tb_title_color, DEFAULT_TITLE_COLOR);
        int subtitleColor = typedArray.getColor(R.styleable.TitleBar_tb_menu_title_color, DEFAULT_TITLE_COLOR);
        // Sizes come back in pixels, so the defaults are converted from sp first, and the text
        // size is later set with the pixel unit so it is not scaled twice.
        float titleSize = typedArray.getDimensionPixelSize(R.styleable.TitleBar_tb_title_size, this.sp2px(DEFAULT_TITLE_SIZE));
        float menuSize = typedArray.getDimensionPixelSize(R.styleable.TitleBar_tb_menu_title_size, this.sp2px(DEFAULT_MENU_TITLE_SIZE));
        int gravityMode = typedArray.getInt(R.styleable.TitleBar_tb_gravity_mode, 0);
        Drawable back = typedArray.getDrawable(R.styleable.TitleBar_tb_back_image);
        Drawable menu = typedArray.getDrawable(R.styleable.TitleBar_tb_menu_image);
        typedArray.recycle();

        this.mTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, titleSize);
        this.mSubtitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, menuSize);
        this.mTitle.setTextColor(titleColor);
        this.mSubtitle.setTextColor(subtitleColor);
        this.setBackDrawable(back);
        this.setMenuDrawable(menu);
        this.setTitle(title);
        this.setSubtitle(subtitle);
        // Mode 1 aligns the title left, 2 aligns it right, and 0 or any other value centres it.
        switch (gravityMode) {
            case 1:
                this.mTitle.setGravity(Gravity.LEFT);
                break;
            case 2:
                this.mTitle.setGravity(Gravity.RIGHT);
                break;
            default:
                this.mTitle.setGravity(Gravity.CENTER);
                break;
        }

        this.mBack.setOnClickListener(this);
        this.mMenu.setOnClickListener(this);
        this.mSubtitle.setOnClickListener(this);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener onTitleBarClickListener) {
        this.mOnTitleBarClickListener = onTitleBarClickListener;
    }

    /**
     * Null or empty text hides the title entirely rather than leaving an empty row.
     */
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            this.mTitle.setVisibility(GONE);
        } else {
            this.mTitle.setVisibility(VISIBLE);
            this.mTitle.setText(title);
        }
    }

    /**
     * Looks the string up through the context kept at construction.
     */
    public void setTitle(int titleId) {
        setTitle(mContext.getString(titleId));
    }

    /**
     * A non-empty subtitle also makes the menu area visible, undoing hideMenu; an empty one hides
     * only the subtitle, not the area.
     */
    public void setSubtitle(CharSequence subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            this.mSubtitle.setVisibility(GONE);
        } else {
            if (this.mMenuLayout.getVisibility() != View.VISIBLE) {
                this.mMenuLayout.setVisibility(View.VISIBLE);
            }
            this.mSubtitle.setVisibility(VISIBLE);
            this.mSubtitle.setText(subtitle);
        }
    }

    /**
     * A missing back image leaves the button invisible but still taking space, unlike the menu
     * button, which is removed from layout.
     */
    public void setBackDrawable(Drawable back) {
        if (back == null) {
            this.mBack.setVisibility(INVISIBLE);
        } else {
            this.mBack.setVisibility(VISIBLE);
            this.mBack.setImageDrawable(back);
        }
    }

    /**
     * As with setSubtitle, giving an image reopens the menu area even after hideMenu.
     */
    public void setMenuDrawable(Drawable menu) {
        if (menu == null) {
            this.mMenu.setVisibility(GONE);
        } else {
            if (this.mMenuLayout.getVisibility() != View.VISIBLE) {
                this.mMenuLayout.setVisibility(View.VISIBLE);
            }
            this.mMenu.setVisibility(VISIBLE);
            this.mMenu.setImageDrawable(menu);
        }
    }

    public ViewGroup getContentLayout() {
        return mContentLayout;
    }

    /**
     * Views are appended after any views the title area already holds.
     */
    public void addContent(View view) {
        this.mContentLayout.addView(view);
    }

    public void addContent(View view, LinearLayout.LayoutParams params) {
        this.mContentLayout.addView(view, params);
    }

    public ViewGroup getMenuLayout() {
        return mMenuLayout;
    }

    public TextView getSubtitle() {
        return mSubtitle;
    }

    public ImageButton getBack() {
        return mBack;
    }

    /**
     * sp转px
     *
     * @param spValue sp值
     * @return px值
     */
    private int sp2px(float spValue) {
        // Rounds to the nearest pixel: 18 sp at a scale of 2.75 gives 49.5, plus 0.5 is 50.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    @Override
    public void onClick(View view) {
        // The back button is handled inside this class; menu and subtitle clicks are dropped when
        // no listener is set.
        if (view == mBack) {
            this.back();
        } else if (view == mMenu) {
            if (mOnTitleBarClickListener != null) {
                mOnTitleBarClickListener.onNavigationMenuClickListener(view);
            }
        } else if (view == mSubtitle) {
            if (mOnTitleBarClickListener != null) {
                mOnTitleBarClickListener.onNavigationSubtitleClickListener(view);
            }
        }
    }

    /**
     * Finishes the activity only when the view was created with an AppCompatActivity context; any
     * other context, such as a wrapper around one, makes the back button do nothing.
     */
    private void back() {
        if (mContext != null) {
            if (mContext instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) mContext;
                activity.finish();
            }
        }
    }

    /**
     * Hides the menu area but keeps its space; a later setSubtitle or setMenuDrawable with content
     * shows it again.
     */
    public void hideMenu() {
        this.mMenuLayout.setVisibility(INVISIBLE);
    }

    /**
     * Both methods receive the clicked view.
     */
    public interface OnTitleBarClickListener {
        void onNavigationMenuClickListener(View v);

        void onNavigationSubtitleClickListener(View v);
    }
}
