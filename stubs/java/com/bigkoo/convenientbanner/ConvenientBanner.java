/* Stand-in for ConvenientBanner 2.0.x (com.bigkoo): only the members Zua calls. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through its data with a ViewPager: each page's view comes from a Holder
 * made by the CBViewHolderCreator. It shows one indicator dot per page, can turn the pages by
 * itself, and loops (the last page is followed by the first) unless setCanLoop(false).
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** A looping banner holds this many copies of its pages and starts in the middle. */
    private static final int LOOP_COPIES = 300;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<ImageView> mDots = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CBViewHolderCreator<?> mHolderCreator;
    private List<T> mDatas = new ArrayList<>();
    private BannerAdapter mAdapter;
    private int[] mIndicatorIds;
    private OnItemClickListener mOnItemClickListener;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningTime;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning || mAdapter == null || mAdapter.getCount() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mAdapter.getCount()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            mHandler.postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mIndicatorLayout);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /** Shows the given data, one page per item; null shows no pages. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mAdapter = new BannerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(firstItem(), false);
        buildDots();
        return this;
    }

    /**
     * ids[0] is the dot of the other pages and ids[1] the dot of the page shown. Dots show only
     * when there is more than one page.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            params.addRule(ALIGN_PARENT_LEFT);
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            params.addRule(ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(CENTER_HORIZONTAL);
        }
        params.setMargins(margin, margin, margin, margin);
        mIndicatorLayout.setLayoutParams(params);
        return this;
    }

    /** The listener gets the data position of the tapped page. */
    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return this;
        }
        int page = currentPage();
        mCanLoop = canLoop;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(firstItem() + page, false);
        }
        return this;
    }

    /** Moves to the next page every turningTime milliseconds until stopTurning. */
    public ConvenientBanner<T> startTurning(long turningTime) {
        mHandler.removeCallbacks(mTurnTask);
        mTurning = true;
        mTurningTime = turningTime;
        mHandler.postDelayed(mTurnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            mHandler.removeCallbacks(mTurnTask);
            mHandler.postDelayed(mTurnTask, mTurningTime);
        }
    }

    private boolean isLooping() {
        return mCanLoop && mDatas.size() > 1;
    }

    private int firstItem() {
        return isLooping() ? mDatas.size() * (LOOP_COPIES / 2) : 0;
    }

    private int currentPage() {
        return mDatas.isEmpty() ? 0 : mViewPager.getCurrentItem() % mDatas.size();
    }

    private void buildDots() {
        mIndicatorLayout.removeAllViews();
        mDots.clear();
        if (mIndicatorIds == null || mIndicatorIds.length < 2 || mDatas.size() < 2) {
            return;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            mIndicatorLayout.addView(dot);
            mDots.add(dot);
        }
        updateDots();
    }

    private void updateDots() {
        int page = currentPage();
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == page ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? mDatas.size() * LOOP_COPIES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int page = position % mDatas.size();
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), page, mDatas.get(page));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(page);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
