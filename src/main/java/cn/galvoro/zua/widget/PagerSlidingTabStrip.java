/*
 * A HorizontalScrollView holding one LinearLayout of TextView tabs, built from a ViewPager's
 * adapter titles. It listens to the pager through PageListener. onPageScrolled stores the scroll
 * position and offset, scrolls the strip and redraws the underline that onDraw slides between
 * tabs. onPageSelected moves the highlighted text color. When scrolling settles, the strip scrolls
 * to the current tab. Tabs are built only in setViewPager, which must be called after the pager
 * has an adapter.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.galvoro.zua.utils.DensityUtil;

/**
 * A row of tabs over a ViewPager: one tab per page (titled by the adapter's page titles), a line
 * under the current tab that follows the scrolling, and a tap on a tab moves the pager there.
 * Tabs share the strip's width equally and scroll when they do not fit.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int SELECTED_COLOR = Color.parseColor("#344996");

    private LinearLayout mTabsContainer;
    private ViewPager mPager;
    /**
     * One listener instance, so it can be removed from an old pager before being added to a new
     * one.
     */
    private final PageListener mPageListener = new PageListener();

    /**
     * Page at the left of the current scroll; onDraw uses it with mCurrentPositionOffset to place
     * the underline.
     */
    private int mCurrentPosition = 0;
    /**
     * Fraction of the way from mCurrentPosition to the next page, from 0 up to but not including
     * 1.
     */
    private float mCurrentPositionOffset = 0f;
    /**
     * Page whose tab gets the selected text color; it changes on selection, not during scrolling.
     */
    private int mSelectedPosition = 0;

    private Paint mIndicatorPaint;
    private int mIndicatorHeight;
    private int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport makes the container at least as wide as the strip, so the weighted tabs
        // share its width.
        setFillViewport(true);
        // Scroll views skip onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);

        mIndicatorHeight = DensityUtil.dp2px(context, 2);
        mTabPadding = DensityUtil.dp2px(context, 12);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set first, and follows its pages.
     */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Detaches from any earlier pager so its page changes no longer move this strip.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // All tabs are rebuilt from the adapter, so calling setViewPager again reflects a changed
        // page count or changed titles.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title still gets a tab, with empty text.
            addTab(i, title == null ? "" : title);
        }
        // Starts the underline and the highlight on the pager's current page, with no sliding
        // offset.
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentPositionOffset = 0f;
        mSelectedPosition = mCurrentPosition;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab keeps its own position from creation and moves the pager there when
                // tapped.
                mPager.setCurrentItem(position);
            }
        });
        // Zero width with weight: tabs fill the strip equally; the wrap measure uses their text.
        mTabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View child = mTabsContainer.getChildAt(i);
            // The selected state is set as well as the color.
            child.setSelected(i == mSelectedPosition);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == mSelectedPosition ? SELECTED_COLOR : TEXT_COLOR);
            }
        }
    }

    /**
     * Scrolls so the tab at position (plus the paging offset) is in view.
     */
    private void scrollToChild(int position, int offset) {
        // With no tabs there is nothing to scroll to.
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = mTabsContainer.getChildAt(position);
        // For example, a tab at left 300px in a 900px strip gives 300 - 300 = 0; the first tab
        // with no offset scrolls to 0 exactly.
        int newScrollX = tab.getLeft() + offset;
        if (position > 0 || offset > 0) {
            // Keeps the previous tab partly visible.
            newScrollX -= getWidth() / 3;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout preview has no pager, and with no tabs there is no current tab to underline.
        if (isInEditMode() || mTabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Slides the line between the current and the next tab while the pager scrolls.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // For example, at offset 0.25 between a tab spanning 0 to 200 and one spanning 200 to
            // 400, the line runs from 50 to 250.
            lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
            lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
        }
        // The line spans the tab's text, not its padding.
        canvas.drawRect(lineLeft + mTabPadding, height - mIndicatorHeight, lineRight - mTabPadding, height, mIndicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores positions beyond the built tabs, such as when the adapter gained pages after
            // the tabs were built.
            if (position >= mTabsContainer.getChildCount()) {
                return;
            }
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            // The offset in pixels is the page fraction times the current tab's width, so the
            // strip scrolls smoothly along with the pager.
            scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPosition = position;
            updateTabStyles();
            // With no scroll in progress, onPageScrolled may not come, so the underline is moved
            // here.
            if (mCurrentPositionOffset == 0f) {
                // A jump without scrolling (e.g. setCurrentItem without smooth scroll).
                mCurrentPosition = position;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Settling snaps the strip to the final page's tab with no leftover offset.
                scrollToChild(mPager.getCurrentItem(), 0);
            }
        }
    }
}
