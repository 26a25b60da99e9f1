/*
 * Keeps its own record of whether turning is wanted, and at what interval, so that a touch can
 * pause the auto-turn and resume it afterwards. startTurning and stopTurning set mTurning and
 * mTurningTime. dispatchTouchEvent then reads these fields on every gesture: on down it blocks
 * parent interception and pauses, on the first move past the touch slop it settles the direction,
 * and on up or cancel it releases the parents and resumes. Inside dispatchTouchEvent it calls
 * super's startTurning and stopTurning directly, so the overrides do not run and mTurning keeps
 * the caller's choice.
 */
package cn.galvoro.zua.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The home page's cover banner: a ConvenientBanner that sits inside a pull-to-refresh scrolling
 * page. While a finger is on it the pages stop turning (they go on after release), and a sideways
 * drag keeps the parents from taking the gesture; a mostly vertical drag is left to them.
 */
public class CoverBanner<T> extends ConvenientBanner<T> {

    /**
     * Scaled touch slop in pixels; while the movement stays under it on both axes, the direction
     * stays undecided.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Set once the drag's direction is known for the current gesture.
     */
    private boolean mDragDecided;

    /**
     * True between a caller's startTurning and stopTurning; the touch handling only reads it.
     */
    private boolean mTurning;
    /**
     * The interval last passed to startTurning, reused when a release resumes turning.
     */
    private long mTurningTime;

    public CoverBanner(Context context) {
        this(context, null);
    }

    public CoverBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ConvenientBanner<T> startTurning(long turningTime) {
        mTurning = true;
        mTurningTime = turningTime;
        return super.startTurning(turningTime);
    }

    @Override
    public void stopTurning() {
        mTurning = false;
        super.stopTurning();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDecided = false;
                // Parents are blocked from the first event, before the direction is known, so they
                // cannot take the gesture while it is still inside the slop.
                disallowParentIntercept(true);
                if (mTurning) {
                    // Paused only: mTurning stays set so the release restarts it.
                    super.stopTurning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragDecided) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // Example with a slop of 24: dx 30 and dy 10 decide a sideways drag and keep
                    // the parents blocked; dx 10 and dy 30 release them. A tie (dx equal to dy)
                    // counts as sideways.
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mDragDecided = true;
                        // A vertical drag scrolls or refreshes the page instead.
                        disallowParentIntercept(dx >= dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released at the end of every gesture, so each new gesture starts again from the
                // block set on ACTION_DOWN.
                disallowParentIntercept(false);
                // Resumes only if turning was on before the touch, using the interval last given.
                if (mTurning) {
                    super.startTurning(mTurningTime);
                }
                break;
            default:
                break;
        }
        // Every event is passed on to the banner whatever was decided, so its own paging sees the
        // whole gesture.
        return super.dispatchTouchEvent(ev);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
