/*
 * Hosts a drop-down filter panel that is attached once to the anchor view's parent, slides its
 * content in and out, and puts one of five lazily inflated select views into a single container,
 * chosen by filter type. Each select view is filled with a FilterBean tree built from CityManager
 * data or from fixed lists. Item selections from every view come back through onFilterSelect and
 * are passed unchanged to the external select listener. A current filter set before its view
 * exists is held in mCurrentFilter or mCurrentRegionFilter and applied while the tree is built, by
 * marking the matching items selected. Tapping the empty area dismisses the panel, and the menu
 * listener is told only after the slide-out animation ends.
 */
package cn.galvoro.zua.widget.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.CommonUtils;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FilterPopupWindow implements IFilterSelectListener, View.OnClickListener {
    private static final String TAG = LogUtils.makeLogTag(FilterPopupWindow.class);
    /**
     * Length in milliseconds shared by all four show and hide animators.
     */
    private static final long DURATION = 250;

    private Context mContext;
    private LinearLayout mExpandContainer;
    private View mEmptyView;
    private View mRootView;
    private IFilterMenuListener mFilterMenuListener;
    /**
     * Slide distance in pixels, set only on the first showAsDropDown; show and dismiss move the
     * content between -mTranslationY and 0.
     */
    private int mTranslationY;
    private ObjectAnimator mHeadHiddenAnim;
    private ObjectAnimator mHeadStartAnim;
    private ObjectAnimator mContentHiddenAnim;
    private ObjectAnimator mContentStartAnim;
    private FilterRegionSelectView mFilterRegionSelectView;
    private FilterAreaSelectView mFilterAreaSelectView;
    private FilterPriceSelectView mFilterPriceSelectView;
    private FilterSubscribeSelectView mFilterSubscribeSelectView;
    private LinearLayout.LayoutParams mRegionLayoutParams;
    private FilterBuildingView mFilterBuildingView;
    private LinearLayout.LayoutParams mWrapContentLayoutParams;
    private LinearLayout.LayoutParams mFullScreenParams;
    private IFilterSelectListener mFilterSelectListener;
    /**
     * Pending selections are kept here only while the matching view has not been created;
     * filterWrapper applies and then clears them, so they mark items at most once.
     */
    private FilterBean mCurrentFilter;
    private FilterBean mCurrentRegionFilter;
    private boolean mShowMetro = true;
    /**
     * Guards the one-time addView into the parent's parent, so repeated showAsDropDown calls don't
     * add mRootView twice.
     */
    private AtomicBoolean mIsAdd = new AtomicBoolean(false);

    public FilterPopupWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflation and view lookups happen only while mRootView is null, so the views found here
        // stay bound for the life of the object.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.zua_filter_window, null);
            mExpandContainer =  (LinearLayout) mRootView.findViewById(R.id.id_ll_content);
            mEmptyView = mRootView.findViewById(R.id.id_ll_empty);
            mEmptyView.setOnClickListener(this);
        }
    }

    public void setFilterMenuListener(IFilterMenuListener filterMenuListener) {
        this.mFilterMenuListener = filterMenuListener;
    }

    public void setFilterSelectListener(IFilterSelectListener filterSelectListener) {
        this.mFilterSelectListener = filterSelectListener;
    }

    /**
     * The parent's parent must be a ViewGroup that accepts RelativeLayout.LayoutParams. On the
     * first call mRootView is added there with a 48.5dp top margin and left GONE, so the show()
     * below still plays its animations.
     */
    public void showAsDropDown(View parent) {
        if (!mIsAdd.get()) {
            Point point = CommonUtils.getDisplaySize(mContext);
            int top = ((ViewGroup) parent.getParent()).getTop();
            // Example: a display height of 1920 and a container top of 300 give mTranslationY
            // 1620, so the content starts 1620 px above its resting place.
            mTranslationY = point.y - top;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = DensityUtil.dp2px(mContext, 48.5f);
            ((ViewGroup)parent.getParent()).addView(mRootView, params);
            mRootView.setVisibility(View.GONE);
            mIsAdd.set(true);
        }
        // When the window is already visible, only the panel swap in showFilter happens and no
        // animation is replayed.
        if (!isShow()) {
            show();
        }
    }

    public void setShowMetro(boolean showMetro) {
        mShowMetro = showMetro;
    }

    /**
     * Type codes 1, 2, 3, 4 and 8 pick the region, building, price, subscribe and area panels. Any
     * other code only shows the window with whatever panel is already in the container.
     */
    public void showFilter(View parent, int filterType) {
        showAsDropDown(parent);
        switch (filterType) {
            case 1:
                showRegionView();
                break;
            case 2:
                showBuildingView();
                break;
            case 3:
                showPriceView();
                break;
            case 4:
                showSubscribeView();
                break;
            case 8:
                showAreaView();
                break;
        }
    }

    private void showRegionView() {
        if (mFilterRegionSelectView == null) {
            mFilterRegionSelectView = (FilterRegionSelectView) LayoutInflater.from(mContext).inflate(R.layout.zua_filter_region_select_view, null, false);
            // The metro wrapper (type 2) is added only if mShowMetro is true at first inflation;
            // later changes to mShowMetro take effect through reset().
            if (mShowMetro) {
                mFilterRegionSelectView.addFilters(getFilterWrapper(1), getFilterWrapper(2));
            } else {
                mFilterRegionSelectView.addFilters(getFilterWrapper(1));
            }
            mFilterRegionSelectView.setFilterSelectListener(this);
        }
        initRegionLayoutParams();
        addExpandView(mFilterRegionSelectView, mRegionLayoutParams);
    }

    private void showBuildingView() {
        if (mFilterBuildingView == null) {
            mFilterBuildingView = (FilterBuildingView) LayoutInflater.from(mContext).inflate(R.layout.zua_filter_building, null, false);
            // getBuildingFilter is called directly here; it is the same builder that
            // getFilterWrapper(10) returns through.
            mFilterBuildingView.update(getBuildingFilter());
            mFilterBuildingView.setFilterSelectListener(this);
        }
        if (mFullScreenParams == null) {
            mFullScreenParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addExpandView(mFilterBuildingView, mFullScreenParams);
    }

    private void showAreaView() {
        if (mFilterAreaSelectView == null) {
            mFilterAreaSelectView = (FilterAreaSelectView) LayoutInflater.from(mContext).inflate(R.layout.zua_filter_area_select_view, null, false);
            // Although showFilter reaches this view through type 8, its data is loaded as filter
            // type 3.
            mFilterAreaSelectView.update(getFilterWrapper(3));
            mFilterAreaSelectView.setFilterSelectListener(this);
        }
        initRegionLayoutParams();
        addExpandView(mFilterAreaSelectView, mRegionLayoutParams);
    }

    private void showSubscribeView() {
        if (mFilterSubscribeSelectView == null) {
            mFilterSubscribeSelectView = (FilterSubscribeSelectView) LayoutInflater.from(mContext).inflate(R.layout.zua_filter_subscribe_select_view, null, false);
            mFilterSubscribeSelectView.update(getFilterWrapper(9));
            mFilterSubscribeSelectView.setFilterSelectListener(this);
        }
        if (mWrapContentLayoutParams == null) {
            mWrapContentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addExpandView(mFilterSubscribeSelectView, mWrapContentLayoutParams);
    }

    private void showPriceView() {
        if (mFilterPriceSelectView == null) {
            mFilterPriceSelectView = (FilterPriceSelectView) LayoutInflater.from(mContext).inflate(R.layout.zua_filter_price_select_view, null, false);
            mFilterPriceSelectView.update(getFilterWrapper(4));
            mFilterPriceSelectView.setFilterSelectListener(this);
        }
        initRegionLayoutParams();
        addExpandView(mFilterPriceSelectView, mRegionLayoutParams);
    }

    /**
     * Shared by the region, area and price panels. The height is fixed at half the display, so a
     * 1920 px display gives 960 px.
     */
    private void initRegionLayoutParams() {
        if (mRegionLayoutParams == null) {
            Point point = CommonUtils.getDisplaySize(mContext);
            mRegionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (point.y * 0.5));
        }
    }

    /**
     * Clearing first keeps exactly one panel in the container; the removed view stays cached in
     * its field and is reused on the next call.
     */
    private void addExpandView(View view, LinearLayout.LayoutParams params) {
        mExpandContainer.removeAllViews();
        mExpandContainer.addView(view, params);
    }

    /**
     * Types 9 and 10 are assembled locally. Every other type is looked up in CityManager, then
     * cloned and named through getFilters, so a type with no data yields an empty FilterBean.
     */
    public FilterBean getFilterWrapper(int type) {
        switch (type) {
            case 9:
                return getSubscribeFilters();
            case 10:
                return getBuildingFilter();
            default:
                return getFilters(CityManager.getInstance().getFilterByType(type), type, getFilterName(type));
        }
    }

    /**
     * Types not listed here, including the price type 4, get an empty name.
     */
    private String getFilterName(int type) {
        switch (type) {
            case 15:
                return mContext.getString(R.string.filter_area);
            case 7:
                return mContext.getString(R.string.office_building);
            case 1:
                return mContext.getString(R.string.district);
            case 2:
                return mContext.getString(R.string.metro);
            case 3:
                return mContext.getString(R.string.house_area);
            case 5:
                return mContext.getString(R.string.metro_surround);
            case 14:
                return mContext.getString(R.string.filter_price);
            case 8:
                return mContext.getString(R.string.creativity);
            case 6:
                return mContext.getString(R.string.landmark);
        }

        return "";
    }

    /**
     * A fixed list of three entries with ids -1, 1 and 2, built anew on each call so that
     * selection flags never carry over.
     */
    private FilterBean getSubscribeFilters() {
        FilterBean filters = new FilterBean();
        filters.setFilterType(9);
        List<FilterBean> list = new ArrayList<FilterBean>();

        FilterBean filter = new FilterBean();
        filter.setId(-1);
        filter.setName("全部类型");
        list.add(filter);

        filter = new FilterBean();
        filter.setId(1);
        filter.setName("免费预约");
        list.add(filter);

        filter = new FilterBean();
        filter.setId(2);
        filter.setName("收费预约");
        list.add(filter);

        filters.setData(list);
        return filters;
    }

    /**
     * Sections are added in the order 15, 14, 5, 6, 7, 8 and skipped when CityManager has no data
     * of that type. The first two are flagged custom and the rest expand. Because each section
     * goes through filterWrapper, a pending mCurrentFilter is consumed by the first section whose
     * type matches it.
     */
    private FilterBean getBuildingFilter() {
        FilterBean filters = new FilterBean();
        filters.setFilterType(10);
        List<FilterBean> list = new ArrayList<FilterBean>();
        FilterBean filter = getBuildingSection(15);
        if (filter != null) {
            filter.setCustom(true);
            list.add(filter);
        }

        filter = getBuildingSection(14);
        if (filter != null) {
            filter.setCustom(true);
            list.add(filter);
        }

        filter = getBuildingSection(5);
        if (filter != null) {
            filter.setExpand(true);
            list.add(filter);
        }

        filter = getBuildingSection(6);
        if (filter != null) {
            filter.setExpand(true);
            list.add(filter);
        }

        filter = getBuildingSection(7);
        if (filter != null) {
            filter.setExpand(true);
            list.add(filter);
        }

        filter = getBuildingSection(8);
        if (filter != null) {
            filter.setExpand(true);
            list.add(filter);
        }
        filters.setData(list);
        return filters;
    }

    private FilterBean getBuildingSection(int type) {
        // CityManager is checked first, so a missing section returns null and is left out, instead
        // of becoming an empty FilterBean from getFilters.
        return CityManager.getInstance().getFilterByType(type) == null ? null : getFilterWrapper(type);
    }

    private FilterBean getFilters(FilterBean filters, int type, String name) {
        if (filters == null) {
            return new FilterBean();
        }
        // Selection flags and the parent id are set on the clone() result, not on the object
        // CityManager returned.
        FilterBean wrapper = filters.clone();
        // A first child with id 0 gets the wrapper's own id as its parent id, which lets
        // filterWrapperRegion match it against a current filter's parent id.
        if (!wrapper.isEmpty() && wrapper.getData().get(0).getId() == 0) {
            wrapper.getData().get(0).setParentId(wrapper.getId());
        }
        wrapper.setFilterType(type);
        // filterWrapper reads the filter type, so it must run after setFilterType.
        wrapper = filterWrapper(wrapper);
        wrapper.setName(name);
        return wrapper;
    }

    private FilterBean filterWrapper(FilterBean wrapper) {
        int filterType = wrapper.getFilterType();
        // 没有List Data 数据
        if (wrapper.isEmpty()) {
            return wrapper;
        }

        // Type 14 is not in this list, so it never receives a preselection.
        switch (filterType) {
            case 15:
            case 5:
            case 6:
            case 7:
            case 8:
                if (mCurrentFilter == null) {
                    return wrapper;
                }

                // A pending filter of another type is kept for a later section.
                if (mCurrentFilter.getFilterType() != filterType) {
                    return wrapper;
                }

                for(FilterBean filter: wrapper.getData()) {
                    if (filter.getId() == mCurrentFilter.getId()) {
                        filter.setSelect(true);
                        break;
                    }
                }
                // Cleared whenever the types are equal, even when no item id matched.
                mCurrentFilter = null;
                break;
            case 1:
                filterWrapperRegion(wrapper, mCurrentRegionFilter);
                // The region filter is cleared after every type 1 build, whether or not anything
                // matched.
                mCurrentRegionFilter = null;
                break;

        }

        return wrapper;
    }

    /**
     * Two-level match: first the parent whose id equals currentFilter's parent id is selected,
     * then its child with currentFilter's id. For example, a current id of 12 with parent id 3
     * selects item 3 and its child 12, then returns. A matching parent without children leaves the
     * loop running over the remaining items.
     */
    private void filterWrapperRegion(FilterBean wrapper, FilterBean currentFilter) {
        if (currentFilter == null || wrapper == null || wrapper.isEmpty()) {
            return;
        }

        for (FilterBean filter: wrapper.getData()) {
            if (filter == null) {
                continue;
            }

            if (filter.getId() != currentFilter.getParentId()) {
                continue;
            }

            filter.setSelect(true);
            if (filter.isEmpty()) {
                continue;
            }

            for (FilterBean child: filter.getData()) {
                if (child.getId() == currentFilter.getId()) {
                    child.setSelect(true);
                    return;
                }
            }
        }
    }

    @Override
    public void onFilterSelect(int type, FilterBean wrapper) {
        // Both overloads forward to the outside listener and drop the event when none is set.
        if (mFilterSelectListener != null) {
            mFilterSelectListener.onFilterSelect(type, wrapper);
        }
    }

    @Override
    public void onFilterSelect(int type, FilterBean wrapper, boolean remove) {
        if (mFilterSelectListener != null) {
            mFilterSelectListener.onFilterSelect(type, wrapper, remove);
        }
    }

    public boolean isShow() {
        return mRootView.getVisibility() == View.VISIBLE;
    }

    /**
     * The fade-in animator is built once and reused, while the slide animator is rebuilt on each
     * call from mTranslationY. The root becomes visible in the same pass in which both animators
     * start.
     */
    public void show() {
        if (mHeadStartAnim == null) {
            mHeadStartAnim = ObjectAnimator.ofFloat(mEmptyView, "alpha", 0.0f, 1.0f);
            mHeadStartAnim.setDuration(DURATION);
        }
        mContentStartAnim = ObjectAnimator.ofFloat(mExpandContainer, "translationY", -mTranslationY, 0.0f);
        mContentStartAnim.setDuration(DURATION);
        mHeadStartAnim.start();
        mContentStartAnim.start();
        mRootView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        // isShow stays true while the slide-out runs, because visibility changes only in
        // onAnimationEnd.
        if (!isShow()) {
            return;
        }

        if (mHeadHiddenAnim == null) {
            mHeadHiddenAnim = ObjectAnimator.ofFloat(mEmptyView, "alpha", 1.0F, 0.0f);
            mHeadHiddenAnim.setDuration(DURATION);
        }

        mContentHiddenAnim = ObjectAnimator.ofFloat(mExpandContainer, "translationY", 0f, -mTranslationY);
        mContentHiddenAnim.setDuration(DURATION);

        // The listener is attached to the freshly built animator, so each dismiss registers
        // exactly one end callback.
        mContentHiddenAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRootView.setVisibility(View.GONE);
                if (mFilterMenuListener != null) {
                    mFilterMenuListener.dismiss();
                }
            }
        });
        mContentHiddenAnim.start();
        mHeadHiddenAnim.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_empty:
                dismiss();
                break;
        }
    }

    /**
     * Rebuilds data for each panel already inflated, so any current filters set since then are
     * applied. Panels never shown are skipped and load fresh data when first opened.
     */
    public void reset() {
        if (mFilterRegionSelectView != null) {
            if (mShowMetro) {
                mFilterRegionSelectView.addFilters(getFilterWrapper(1), getFilterWrapper(2));
            } else {
                mFilterRegionSelectView.addFilters(getFilterWrapper(1));
            }
        }
        if (mFilterBuildingView != null) {
            mFilterBuildingView.update(getFilterWrapper(10));
        }
        if (mFilterPriceSelectView != null) {
            mFilterPriceSelectView.update(getFilterWrapper(4));
        }
        if (mFilterAreaSelectView != null) {
            mFilterAreaSelectView.update(getFilterWrapper(3));
        }
        if (mFilterSubscribeSelectView != null) {
            mFilterSubscribeSelectView.update(getSubscribeFilters());
        }
    }

    /**
     * Before the region view exists, the filter is held for the next type 1 build; afterwards it
     * goes straight to the view.
     */
    public void setCurrentRegionFilter(FilterBean currentFilter) {
        if (mFilterRegionSelectView == null) {
            mCurrentRegionFilter = currentFilter;
        } else {
            mFilterRegionSelectView.setCurrentFilter(currentFilter);
        }
    }

    /**
     * Before the building view exists, the filter is held for the next building build; afterwards
     * it goes straight to the view.
     */
    public void setCurrentFilter(FilterBean currentFilter) {
        if (mFilterBuildingView == null) {
            mCurrentFilter = currentFilter;
        } else {
            mFilterBuildingView.setCurrentFilter(currentFilter);
        }

    }

    /**
     * Only type 1 is handled; other types do nothing.
     */
    public void resetFilter(int type) {
        switch (type) {
            case 1:
                if (mFilterRegionSelectView != null) {
                    mFilterRegionSelectView.resetRegion();
                }
                break;
        }
    }

    public interface IFilterMenuListener {
        void dismiss();
    }
}
