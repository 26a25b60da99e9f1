/*
 * onMeasure and onLayout walk the children using the same wrapping rule. A child starts a new line
 * when it is the first visible one, or when adding its width including margins would go past the
 * inner width while the line already holds something. onMeasure adds up the widest line and the
 * sum of line heights, and stops at mMaxLines. onLayout places the children by the same rule using
 * their measured sizes, and collapses those past the limit. The layout-params overrides make every
 * child carry MarginLayoutParams, which both passes cast to.
 */
package cn.galvoro.zua.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new line when a child does not fit.
 * Child margins are honoured; gone children take no space.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Lines shown at most; children that would start a further line are not laid out.
     * 0 means no limit.
     */
    protected int mMaxLines = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Lines wrap at the given width; an unspecified width never wraps.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // widthUsed is 0, so each child is measured against the full width, not against what
            // is left on its line; a child wider than the inner width sits alone on its line and
            // overflows it.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || (lineWidth + childWidth > maxLineWidth && lineWidth > 0)) {
                // Reaching this point with lines equal to mMaxLines means this child would open
                // one line too many, so the loop stops and later children are not measured.
                if (mMaxLines > 0 && lines >= mMaxLines) {
                    break;
                }
                // Starts a new line.
                contentHeight += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // contentWidth is the widest line so far, margins included.
            contentWidth = Math.max(contentWidth, lineWidth);
        }
        // Adds the height of the last line, which the loop never closes.
        contentHeight += lineHeight;

        // resolveSize keeps the size within an AT_MOST limit and uses an EXACTLY size as given.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
                Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge of the content area in this view's own coordinates, since r and l are in
        // the parent's.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same test as in onMeasure: left > paddingLeft means the line already holds a
            // child. Once full is set the test is skipped, so every later child falls through to
            // the collapse below.
            if (!full && (lines == 0 || (left + childWidth > maxRight && left > getPaddingLeft()))) {
                if (mMaxLines > 0 && lines >= mMaxLines) {
                    full = true;
                } else {
                    if (lines > 0) {
                        // Only from the second line on; the first line starts at the top padding.
                        top += lineHeight;
                    }
                    lines++;
                    left = getPaddingLeft();
                    lineHeight = 0;
                }
            }
            if (full) {
                // Past the last allowed line: kept out of sight.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // The margins offset the child inside its slot, and the slot then advances by the full
            // width including margins.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams pass this check, so other params are converted by
        // generateLayoutParams and the casts in both passes hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Params without margins keep their width and height, and their margins start at zero.
        return new MarginLayoutParams(p);
    }
}
