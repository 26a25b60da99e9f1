/* Stand-in for SimpleRatingBar (com.iarcuschin): only the members Zua calls. */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5: whole stars are filled, a partial star is
 * filled in part. Touching the bar sets the rating to the star touched (whole stars only).
 */
public class SimpleRatingBar extends View {

    private static final int STARS = 5;
    private static final int FILLED = Color.parseColor("#FFB400");
    private static final int EMPTY = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only View here: the library reads star count, star size, colours and
     * step size from XML, while this class always draws five 24dp stars in fixed colours.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public float getRating() {
        return mRating;
    }

    /** Kept within 0 to 5. */
    public void setRating(float rating) {
        mRating = Math.max(0f, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int star = (int) (24 * density);
        int gap = (int) (4 * density);
        int width = getPaddingLeft() + getPaddingRight() + STARS * star + (STARS - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + star;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float content = getWidth() - getPaddingLeft() - getPaddingRight();
            if (content > 0) {
                float x = event.getX() - getPaddingLeft();
                // Rounds up to whole stars only and calls no rating listener; the library snaps
                // the touch to its configured step size and notifies a rating listener.
                setRating((float) Math.ceil(Math.max(0f, x) / content * STARS));
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / STARS;
        float size = Math.min(cell * 0.85f, height);
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * cell + (cell - size) / 2;
            float top = getPaddingTop() + (height - size) / 2;
            buildStar(left, top, size);
            mPaint.setColor(EMPTY);
            canvas.drawPath(mStar, mPaint);
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(FILLED);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star in the square at (left, top) with the given side. */
    private void buildStar(float left, float top, float size) {
        mStar.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float radius = point % 2 == 0 ? outer : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (point == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
