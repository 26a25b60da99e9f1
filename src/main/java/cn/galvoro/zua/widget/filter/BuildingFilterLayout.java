/*
 * Builds a top bar of equal-width menu tabs for one of three screens (house, counselor or map) and
 * turns taps and popup selections into one shared map of request parameters, which is handed to an
 * IFilterListener. setType must run first: it rebuilds the tab row and the underline, and creates
 * the FilterPopupWindow that the filter tabs open, but only on the first call. A tap on a filter
 * tab toggles the popup for that tab's Menu id. A tap on a sort tab cycles its sort state, writes
 * or removes the matching sort key and notifies at once. Popup choices come back through
 * onFilterSelect as TYPE ids, which are mapped to parameter keys and to the Menu id of the tab
 * whose label must change.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义顶部菜单栏布局
 */
public class BuildingFilterLayout extends LinearLayout implements IFilterSelectListener, FilterPopupWindow.IFilterMenuListener {
    private static final String TAG = LogUtils.makeLogTag(BuildingFilterLayout.class);


    /**
     * 过滤筛选布局中可选项
     */
    public static class Menu {
        /**
         * 菜单栏筛选项
         */
        public final static int MENU_FILTER_REGION = 1;
        /**
         * Menu ids serve as each tab's type and view tag, so the click handler and updateMenuName
         * find a tab by comparing getType() with these values; createMenu gives only ids 5 to 7
         * below the sort menu type.
         */
        public final static int MENU_FILTER_BUILDING = 2;
        public final static int MENU_FILTER_PRICE = 3;
        public final static int MENU_FILTER_SUBSCRIBE = 4;
        public final static int MENU_FILTER_AREA = 8;


        /**
         * 菜单栏排序项
         * 选择排序状态
         */
        public final static int MENU_SORT_VOLUME = 5;
        public final static int MENU_SORT_PRICE = 6;
        public final static int MENU_SORT_EVALUATE = 7;
    }

    /**
     * Ids carried by popup selections and by FilterBean.getFilterType(). Several share numbers
     * with Menu ids, so each method reads a value only against the set it expects, and
     * updateMenuName(int, FilterBean) converts TYPE ids into Menu ids.
     */
    public static class TYPE {
        public final static int TYPE_REGION = 1;
        public final static int TYPE_METRO = 2;
        public final static int TYPE_AREA = 3;
        public final static int TYPE_PRICE = 4;
        public final static int TYPE_FILTER_PRICE = 14;
        public final static int TYPE_FILTER_AREA = 15;
        public final static int TYPE_FILTER = 10;

        public final static int TYPE_FILTER_MARK = 6;
        public final static int TYPE_FILTER_ARROUND = 5;
        public final static int TYPE_FILTER_GARDEN = 8;
        public final static int TYPE_FILTER_OFFICIAL = 7;


        public final static int TYPE_SUBSCRIBE = 9;

        public final static int TYPE_SORT_PRICE = 11;
        public final static int TYPE_SORT_EVALUATE = 12;
        public final static int TYPE_SORT_VOLUME = 13;
    }

    /**
     * Request parameter names used as keys in mFilterParams; the plain price and area keys hold a
     * preset option id, while the MIN and MAX keys carry a custom range taken from a bean's
     * extras.
     */
    public static class EXTRA {
        public static final String EXTRA_REGION = "region";
        public static final String EXTRA_SUBSCRIBE = "applyType";
        public static final String EXTRA_VOLUME = "deal";
        public static final String EXTRA_SORT_PRICE = "priceSort";
        public static final String EXTRA_METRO = "subway";
        public static final String EXTRA_AREA = "area";
        public static final String EXTRA_PRICE = "price";
        public static final String EXTRA_EVALUATION = "evaluation";
        public static final String EXTRA_ARROUND = "subwayPerimeter";
        public static final String EXTRA_LANDMARK = "landmarkBuilding";
        public static final String EXTRA_GARDEN = "creativeGarden";
        public static final String EXTRA_OFFICIAL = "office";
        public static final String EXTRA_MIN_PRICE = "minPrice";
        public static final String EXTRA_MAX_PRICE = "maxPrice";
        public static final String EXTRA_MIN_AREA = "minArea";
        public static final String EXTRA_MAX_AREA = "maxArea";
    }

    /**
     * Screen kinds accepted by setType; initViews has no default branch, so any other value builds
     * nothing.
     */
    public static final int FILTER_HOUSE = 0;
    public static final int FILTER_COUNSELOR = 1;
    public static final int FILTER_MAP = 2;

    /**
     * The single parameter map: every handler edits it in place, and both the listener and
     * getFilterParams receive this same instance.
     */
    private Map<String, Object> mFilterParams;

    private LinearLayout mMenuContainer;

    private Context mContext;

    /**
     * Tabs in the order they sit in the bar; cleared and refilled by each setType, and searched by
     * type on every label update.
     */
    private List<FilterMenuView> mAllFilterMenu;

    //筛选弹窗
    private FilterPopupWindow mFilterPopupWindow;

    private LayoutParams mMenuLayoutParams;

    private LayoutParams mDividerParams;

    private IFilterListener mFilterListener;
    /**
     * One of FILTER_HOUSE, FILTER_COUNSELOR or FILTER_MAP, chosen in setType.
     */
    private int mFilterType;

    /**
     * Handed to the popup only when the popup is first created, so a later setType with another
     * value does not reach an existing popup.
     */
    private boolean mShowMetro;

    /**
     * One handler serves all tabs: it acts on the tab whose type equals the tapped view's tag and
     * collapses every other tab on each tap.
     */
    private View.OnClickListener mMenuOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // createMenu sets every tab's tag to its Menu id as an Integer; views with any other
            // tag are ignored.
            if (v.getTag() instanceof Integer) {
                int tag = (int) v.getTag();
                for (FilterMenuView menuView : mAllFilterMenu) {
                    int type = menuView.getType();
                    if (type == tag) {
                        //点击当前项,判断是排序栏还是筛选栏
                        if (menuView.getMenuType() == 1) { //筛选栏.展开二级面板
                            // isShow() decides the toggle: a closed filter tab opens the popup for
                            // its Menu id, and an open one dismisses it.
                            if (!menuView.isShow()) {
                                showExpandView(tag);
                            } else {
                                hideExpandView(tag);
                            }
                        } else { //排序栏点击
                            menuView.updateSort(); //更新排序状态
                            // The state is read after updateSort, so the stored key matches what
                            // the tab now shows; the popup is then dismissed because sorting never
                            // uses it.
                            updateSortFilters(menuView.getSortType(), tag);
                            //关闭所有二级面板
                            removeExpandView();
                        }
                        // Redraws the tapped tab after either branch has changed its open or sort
                        // state.
                        menuView.update();
                    } else {
                        //关闭其他父级menu
                        menuView.close();
                    }
                }
            }
        }
    };

    public BuildingFilterLayout(Context context) {
        super(context);
        init(context);
    }

    public BuildingFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuildingFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. Only the parameter map is made; the tab row waits for setType.
     */
    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        mFilterParams = new HashMap<>();
    }

    /**
     * Receives the whole live parameter map each time a selection or sort is applied.
     */
    public interface IFilterListener {
        void onFilter(Map<String, Object> mFilterParams);
    }

    public void setFilterListener(IFilterListener mSortListener) {
        mFilterListener = mSortListener;
    }

    /**
     * Each branch builds the tabs before addUnderLine, because the underline is inserted at index
     * 1 and relies on the menu container already being child 0.
     */
    private void initViews() {
        switch (mFilterType) {
            case FILTER_HOUSE:
                initHouseFilter();
                addUnderLine();
                break;
            case FILTER_COUNSELOR:
                initCounselorFilter();
                addUnderLine();
                break;
            case FILTER_MAP:
                initMapFilter();
                addUnderLine();
                break;
        }
    }

    //重置筛选器
    public void reset() {
        // Each part is null-checked, so reset can run before setType. It restores tab labels,
        // empties every parameter and clears popup selections, but does not notify the listener.
        if (mAllFilterMenu != null) {
            for (FilterMenuView menuView : mAllFilterMenu) {
                menuView.reset();
            }
        }

        if (mFilterParams != null) {
            mFilterParams.clear();
        }

        if (mFilterPopupWindow != null) {
            mFilterPopupWindow.reset();
        }
    }

    /**
     * 重置区域筛选
     */
    public void resetRegion() {
        // Restores the region tab's default label and collapses the tab. Only the region key is
        // removed and no listener is notified; setType must have run, because updateMenuName walks
        // mAllFilterMenu.
        updateMenuName(Menu.MENU_FILTER_REGION, getMenuName(Menu.MENU_FILTER_REGION), true);
        if (mFilterParams != null) {
            mFilterParams.remove(EXTRA.EXTRA_REGION);
        }

        if (mFilterPopupWindow != null) {
            mFilterPopupWindow.resetFilter(Menu.MENU_FILTER_REGION);
        }

    }

    private void addUnderLine() {
        View view = new View(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 0.5f));
        view.setBackgroundResource(R.color.col_A8A8A8);
        // Index 1 puts the half-dp line straight under the menu container, which initMenuContainer
        // always adds first.
        addView(view, 1, params);
    }

    /**
     * 初始化菜单容器
     */
    private void initMenuContainer() {
        removeAllViews(); //筛选条件切换时，所有父级以及子级View全部移除
        //父级目录容器
        if (mMenuContainer == null) {
            mMenuContainer = new LinearLayout(mContext);
            mMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
            mMenuContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 48.0f)));
            mMenuContainer.setBackgroundColor(Color.WHITE);
        }
        // The container is reused across rebuilds, so it is added back and its old tabs are
        // cleared here rather than recreated.
        addView(mMenuContainer);
        if (mMenuContainer.getChildCount() > 0) {
            mMenuContainer.removeAllViews(); //移除父级所有View
        }
        //父级目录TAB均分样式控制
        if (mMenuLayoutParams == null) {
            // Zero width with weight 1 makes the tabs share the row evenly.
            mMenuLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            mMenuLayoutParams.weight = 1;
        }
        //分隔线样式
        if (mDividerParams == null) {
            // Dividers keep the default weight of 0, so they take exactly their 1 px width, inset
            // 12 dp at top and bottom, while the tabs share the rest.
            mDividerParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            mDividerParams.width = 1;
            mDividerParams.topMargin = DensityUtil.dp2px(mContext, 12f);
            mDividerParams.bottomMargin = DensityUtil.dp2px(mContext, 12f);
        }
        // The list is cleared in place, so the same instance serves every rebuild.
        if (mAllFilterMenu == null) {
            mAllFilterMenu = new ArrayList<>();
        } else
            mAllFilterMenu.clear();
    }

    /**
     * House screen: region filter, advanced filter, then a price sort tab.
     */
    private void initHouseFilter() {
        initMenuContainer();

        //父级menu目录初始化
        FilterMenuView regionLayout = createMenu(Menu.MENU_FILTER_REGION);
        mAllFilterMenu.add(regionLayout);
        mMenuContainer.addView(regionLayout, this.mMenuLayoutParams);

        mMenuContainer.addView(createDivider(), mDividerParams);

        FilterMenuView filterLayout = createMenu(Menu.MENU_FILTER_BUILDING);
        mAllFilterMenu.add(filterLayout);
        mMenuContainer.addView(filterLayout, this.mMenuLayoutParams);

        mMenuContainer.addView(createDivider(), mDividerParams);

        FilterMenuView priceLayout = createMenu(Menu.MENU_SORT_PRICE);
        mAllFilterMenu.add(priceLayout);
        mMenuContainer.addView(priceLayout, this.mMenuLayoutParams);

        // Creates the popup only on the first build; later builds keep the existing popup and its
        // listeners.
        initFilterWindow();
    }

    /**
     * Counselor screen: volume sort, evaluation sort, then the subscribe-type filter.
     */
    private void initCounselorFilter() {
        initMenuContainer();
        FilterMenuView bargainLayout = createMenu(Menu.MENU_SORT_VOLUME);
        mAllFilterMenu.add(bargainLayout);
        mMenuContainer.addView(bargainLayout, this.mMenuLayoutParams);
        mMenuContainer.addView(createDivider(), mDividerParams);

        FilterMenuView comLayout = createMenu(Menu.MENU_SORT_EVALUATE);
        mAllFilterMenu.add(comLayout);
        mMenuContainer.addView(comLayout, this.mMenuLayoutParams);

        mMenuContainer.addView(createDivider(), mDividerParams);

        FilterMenuView orderLayout = createMenu(Menu.MENU_FILTER_SUBSCRIBE);
        mAllFilterMenu.add(orderLayout);
        mMenuContainer.addView(orderLayout, this.mMenuLayoutParams);

        initFilterWindow();
    }

    /**
     * Map screen: region, price and area tabs, all three filter tabs that open the popup.
     */
    private void initMapFilter() {
        initMenuContainer();
        //父级menu目录初始化
        FilterMenuView regionLayout = createMenu(Menu.MENU_FILTER_REGION);
        mAllFilterMenu.add(regionLayout);
        mMenuContainer.addView(regionLayout, this.mMenuLayoutParams);

        mMenuContainer.addView(createDivider(), mDividerParams);

        FilterMenuView areaLayout = createMenu(Menu.MENU_FILTER_PRICE);
        mAllFilterMenu.add(areaLayout);
        mMenuContainer.addView(areaLayout, this.mMenuLayoutParams);

        mMenuContainer.addView(createDivider(), mDividerParams);

        FilterMenuView priceLayout = createMenu(Menu.MENU_FILTER_AREA);
        mAllFilterMenu.add(priceLayout);
        mMenuContainer.addView(priceLayout, this.mMenuLayoutParams);

        initFilterWindow();
    }

    /**
     * Dividers carry no layout params of their own; callers add them with mDividerParams.
     */
    private View createDivider() {
        View divider = new View(mContext);
        divider.setBackgroundResource(R.color.col_999999);
        return divider;
    }

    /**
     * Label, type and tag all come from the same Menu id, and the shared click handler is
     * attached. Only the three sort ids get menu type 2 and a sort filter type; the click handler
     * treats a tab as a filter only when getMenuType() returns 1.
     */
    private FilterMenuView createMenu(int type) {
        FilterMenuView newMenuLayout = new FilterMenuView(mContext);

        String name = "";
        switch (type) {
            case Menu.MENU_FILTER_REGION:
                name = mContext.getString(R.string.district);
                break;
            case Menu.MENU_FILTER_BUILDING:
                name = mContext.getString(R.string.filter);
                break;
            case Menu.MENU_FILTER_PRICE:
                name = mContext.getString(R.string.price);
                break;
            case Menu.MENU_FILTER_SUBSCRIBE:
                name = mContext.getString(R.string.subscribe_type);
                break;
            case Menu.MENU_SORT_VOLUME:
                name = mContext.getString(R.string.volume);
                newMenuLayout.setMenuType(2);
                newMenuLayout.setFilterType(TYPE.TYPE_SORT_VOLUME);
                break;
            case Menu.MENU_SORT_PRICE:
                name = mContext.getString(R.string.price);
                newMenuLayout.setMenuType(2); //默认为筛选栏，设置为排序栏
                newMenuLayout.setFilterType(TYPE.TYPE_SORT_PRICE);
                break;
            case Menu.MENU_SORT_EVALUATE:
                name = mContext.getString(R.string.praise);
                newMenuLayout.setMenuType(2);
                newMenuLayout.setFilterType(TYPE.TYPE_SORT_EVALUATE);
                break;
            case Menu.MENU_FILTER_AREA:
                name = mContext.getString(R.string.house_area);
                break;
        }

        newMenuLayout.setType(type);
        newMenuLayout.setDefaultFilterName(name);
        newMenuLayout.setTag(type);
        newMenuLayout.setOnClickListener(mMenuOnClickListener);

        return newMenuLayout;
    }

    /**
     * 获取菜单栏名称
     *
     * @param type
     * @return
     */
    private String getMenuName(int type) {
        String name = "";
        switch (type) {
            case Menu.MENU_FILTER_REGION:
                name = mContext.getString(R.string.district);
                break;
            case Menu.MENU_FILTER_BUILDING:
                name = mContext.getString(R.string.filter);
                break;
            case Menu.MENU_FILTER_PRICE:
                name = mContext.getString(R.string.price);
                break;
            case Menu.MENU_FILTER_SUBSCRIBE:
                name = mContext.getString(R.string.subscribe_type);
                break;
            case Menu.MENU_SORT_VOLUME:
                name = mContext.getString(R.string.volume);
                break;
            case Menu.MENU_SORT_PRICE:
                name = mContext.getString(R.string.price);
                break;
            case Menu.MENU_SORT_EVALUATE:
                name = mContext.getString(R.string.praise);
                break;
            case Menu.MENU_FILTER_AREA:
                name = mContext.getString(R.string.house_area);
                break;
        }
        return name;
    }

    /**
     * 设置筛选类型(0:房源,1:顾问,2:地图)
     *
     * @param type
     */
    public void setType(int type, boolean mShowMetro) {
        this.mFilterType = type;
        this.mShowMetro = mShowMetro;
        initViews();
    }

    /**
     * Only filter tab ids dismiss the popup here; any other id is ignored.
     */
    private void hideExpandView(int tag) {
        if (tag == Menu.MENU_FILTER_REGION || tag == Menu.MENU_FILTER_BUILDING || tag == Menu.MENU_FILTER_PRICE || tag == Menu.MENU_FILTER_SUBSCRIBE || tag == Menu.MENU_FILTER_AREA) {
            removeExpandView();
        }
    }

    /**
     * 移除二级简单列表View
     */
    private void removeExpandView() {
        if (mFilterPopupWindow != null)
            mFilterPopupWindow.dismiss();
    }

    /**
     * Collapses every tab. It is reached through dismiss(), the popup's menu callback.
     */
    private void closeMenuView() {
        for (FilterMenuView menuView : mAllFilterMenu) {
            menuView.close();
        }
    }

    /**
     * 展开某一项筛选条件
     *
     * @param tag
     */
    private void showExpandView(int tag) {
        showExpandMenu(tag);
    }

    /**
     * Anchors the popup to this whole layout and passes the Menu id so the popup can show that
     * tab's options; the popup exists once setType has run.
     */
    private void showExpandMenu(int tag) {
        mFilterPopupWindow.showFilter(this, tag);
    }

    private void initFilterWindow() {
        // Registers this layout both as the menu listener, for dismiss(), and as the selection
        // listener, for the two onFilterSelect methods.
        if (mFilterPopupWindow == null) {
            mFilterPopupWindow = new FilterPopupWindow(mContext);
            mFilterPopupWindow.setShowMetro(mShowMetro);
            mFilterPopupWindow.setFilterMenuListener(this);
            mFilterPopupWindow.setFilterSelectListener(this);
        }
    }

    /**
     * Final choice from the popup, with tag as a TYPE id. The map is updated, the matching tab
     * label is refreshed, the popup is closed where needed, and the listener is notified unless
     * the region or metro branch cleared hasChanged.
     */
    @Override
    public void onFilterSelect(int tag, FilterBean bean) {
        boolean hasChanged = true;

        //筛选请求参数
        switch (tag) {
            // Region and metro keys are exclusive. The map changes only when bean.isEmpty()
            // returns true: the other key is removed and this bean's id is stored. Otherwise the
            // map stays as it is and no notification follows, though the label is still updated.
            case TYPE.TYPE_REGION: //区域筛选器,选中区域后
                if (bean.isEmpty()) {//无选中项目
                    mFilterParams.remove(EXTRA.EXTRA_METRO);
                    mFilterParams.put(EXTRA.EXTRA_REGION, bean.getId());
                } else {//选中项不为空,不做筛选动作
                    hasChanged = false;
                }
                break;
            case TYPE.TYPE_METRO: //地铁筛选器,先移除区域选中项
                if (bean.isEmpty()) {//无选中项目
                    mFilterParams.remove(EXTRA.EXTRA_REGION);
                    mFilterParams.put(EXTRA.EXTRA_METRO, bean.getId());
                } else {//选中项不为空,不做筛选动作
                    hasChanged = false;
                }
                break;
            case TYPE.TYPE_PRICE:
                // Non-empty extras mean a custom range, so the preset price id is dropped and the
                // extras are merged in. A preset choice removes both range keys instead, so the
                // two forms never coexist.
                if (bean.getExtras().size() > 0) {
                    mFilterParams.remove(EXTRA.EXTRA_PRICE);
                    mFilterParams.putAll(bean.getExtras());
                } else {
                    mFilterParams.remove(EXTRA.EXTRA_MIN_PRICE);
                    mFilterParams.remove(EXTRA.EXTRA_MAX_PRICE);
                    mFilterParams.put(EXTRA.EXTRA_PRICE, bean.getId());
                }
                break;
            case TYPE.TYPE_AREA:
                // Same exclusive handling for area: minArea and maxArea against the preset area
                // id.
                if (bean.getExtras().size() > 0) {
                    mFilterParams.remove(EXTRA.EXTRA_AREA);
                    mFilterParams.putAll(bean.getExtras());
                } else {
                    mFilterParams.remove(EXTRA.EXTRA_MIN_AREA);
                    mFilterParams.remove(EXTRA.EXTRA_MAX_AREA);
                    mFilterParams.put(EXTRA.EXTRA_AREA, bean.getId());
                }
                break;
            case TYPE.TYPE_SUBSCRIBE:
                // An id of -1 removes the subscribe-type key, leaving that parameter out of the
                // request.
                if (bean.getId() == -1) {
                    mFilterParams.remove(EXTRA.EXTRA_SUBSCRIBE);
                } else
                    mFilterParams.put(EXTRA.EXTRA_SUBSCRIBE, bean.getId());
                break;
            case TYPE.TYPE_FILTER:
                // getBuildingFilter first deletes every advanced-filter key, including the price
                // and area keys shared with the price and area tabs, and then returns the new set
                // that is merged here.
                mFilterParams.putAll(getBuildingFilter(bean));
                break;
            default:
                break;
        }

        // Runs even when hasChanged is false, so a label can change without a new request.
        updateMenuName(tag, bean); //修改选中样式

        //相关筛选二级面板处理动作
        updateExpandView(tag, bean);

        if (mFilterListener != null && hasChanged)
            mFilterListener.onFilter(mFilterParams);
    }

    /**
     * Intermediate update from the popup: only the advanced filter tab's label changes and the tab
     * stays open; neither the map nor the listener is touched.
     */
    @Override
    public void onFilterSelect(int tag, FilterBean bean, boolean fromConfirm) {
        if (tag == TYPE.TYPE_FILTER)
            updateMenuName(Menu.MENU_FILTER_BUILDING, getBuildingFilterName(bean), false);
    }

    /**
     * A null or empty bean gives the default label, more than one data item gives the fixed
     * multi-select label, and exactly one item gives that item's name.
     */
    private String getBuildingFilterName(FilterBean bean) {
        String name;
        if (bean == null || bean.isEmpty())
            name = getMenuName(Menu.MENU_FILTER_BUILDING);
        else {
            boolean multiSelect = bean.getData().size() > 1;
            name = multiSelect ? "多选" : bean.getData().get(0).getName();
        }
        return name;
    }

    /**
     * sortType is read from the tab after updateSort. 0 removes the key, 1 stores ascending and 2
     * stores descending, each with a toast. Descending is stored as 0 for volume and evaluation
     * but as 2 for price. For example, a price tab at state 2 sets priceSort to 2, while a volume
     * tab at state 2 sets deal to 0. Any other tag skips the notification, while an unlisted
     * sortType still notifies with the map unchanged.
     */
    private void updateSortFilters(int sortType, int tag) {
        boolean hasChanged = true;
        switch (tag) {
            case Menu.MENU_SORT_VOLUME:
                if (sortType == 0) {
                    showSortToast(R.string.default_sort);
                    mFilterParams.remove(EXTRA.EXTRA_VOLUME);
                } else if (sortType == 1) {
                    showSortToast(R.string.ascending_sort, mContext.getString(R.string.volume));
                    mFilterParams.put(EXTRA.EXTRA_VOLUME, 1);
                } else if (sortType == 2) {
                    showSortToast(R.string.descending_sort, mContext.getString(R.string.volume));
                    mFilterParams.put(EXTRA.EXTRA_VOLUME, 0);
                }
                break;
            case Menu.MENU_SORT_PRICE:
                if (sortType == 0) {
                    showSortToast(R.string.default_sort);
                    mFilterParams.remove(EXTRA.EXTRA_SORT_PRICE);
                } else if (sortType == 1) {
                    showSortToast(R.string.ascending_sort, mContext.getString(R.string.price));
                    mFilterParams.put(EXTRA.EXTRA_SORT_PRICE, 1);
                } else if (sortType == 2) {
                    showSortToast(R.string.descending_sort, mContext.getString(R.string.price));
                    mFilterParams.put(EXTRA.EXTRA_SORT_PRICE, 2);
                }
                break;
            case Menu.MENU_SORT_EVALUATE:
                if (sortType == 0) {
                    showSortToast(R.string.default_sort);
                    mFilterParams.remove(EXTRA.EXTRA_EVALUATION);
                } else if (sortType == 1) {
                    showSortToast(R.string.ascending_sort, mContext.getString(R.string.evaluate));
                    mFilterParams.put(EXTRA.EXTRA_EVALUATION, 1);
                } else if (sortType == 2) {
                    showSortToast(R.string.descending_sort, mContext.getString(R.string.evaluate));
                    mFilterParams.put(EXTRA.EXTRA_EVALUATION, 0);
                }
                break;
            default:
                hasChanged = false;
        }

        if (mFilterListener != null && hasChanged)
            mFilterListener.onFilter(mFilterParams);
    }

    /**
     * 展示排序Toast
     *
     * @param resId
     */
    private void showSortToast(int resId) {
        ToastUtils.showToast(resId);
    }

    /**
     * 展示排序Toast
     *
     * @param resId
     * @param target
     */
    private void showSortToast(int resId, String target) {
        // The resource is used as a format string that takes the sort field's label, such as the
        // volume or price name.
        ToastUtils.showToast(mContext.getString(resId, target));
    }

    /**
     * 筛选完成后动作
     *
     * @param tag
     * @param bean
     */
    private void updateExpandView(int tag, FilterBean bean) {
        // Region and metro close the popup only when bean.isEmpty() returns true; area, price,
        // subscribe and advanced filter always close it, and other ids leave it as it is.
        switch (tag) {
            case TYPE.TYPE_REGION:
            case TYPE.TYPE_METRO:
                if (bean.isEmpty()) {//当前项为空时,移除当前二级页面
                    removeExpandView();
                }
                break;
            case TYPE.TYPE_AREA:
            case TYPE.TYPE_PRICE:
            case TYPE.TYPE_SUBSCRIBE:
            case TYPE.TYPE_FILTER:
                removeExpandView();
                break;
            default:
                break;
        }
    }

    /**
     * 根据选择结果,对滤选项赋值
     *
     * @param tag
     * @param bean
     */
    private void updateMenuName(int tag, FilterBean bean) {
        // Maps each TYPE id to the Menu id of the tab it labels. Region and metro share the region
        // tab, which collapses only when bean.isEmpty() returns true.
        switch (tag) {
            case TYPE.TYPE_REGION:
            case TYPE.TYPE_METRO:
                updateMenuName(Menu.MENU_FILTER_REGION, bean.getName(), bean.isEmpty());
                break;
            case TYPE.TYPE_FILTER:
                updateMenuName(Menu.MENU_FILTER_BUILDING, getBuildingFilterNameByConfirm(bean), true);
                break;
            case TYPE.TYPE_PRICE: {
                String name = bean.getName();
                // A custom range is shown as min ~ max plus unit. For example, extras minPrice
                // "100" and maxPrice "300" give "100 ~ 300万".
                updateMenuName(Menu.MENU_FILTER_PRICE, bean.getExtras().size() > 0 ? getExtraName(bean.getExtras().get(EXTRA.EXTRA_MIN_PRICE), bean.getExtras().get(EXTRA.EXTRA_MAX_PRICE), "万") : name, true);
                break;
            }
            case TYPE.TYPE_SUBSCRIBE: {
                String name = bean.getName();
                updateMenuName(Menu.MENU_FILTER_SUBSCRIBE, name, true);
                break;
            }
            case TYPE.TYPE_AREA: {
                String name = bean.getName();
                updateMenuName(Menu.MENU_FILTER_AREA, bean.getExtras().size() > 0 ? getExtraName(bean.getExtras().get(EXTRA.EXTRA_MIN_AREA), bean.getExtras().get(EXTRA.EXTRA_MAX_AREA), "㎡") : name, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Final label for the advanced filter tab. Null or empty data, or a null single item, gives
     * the default label. One price or area item shows its range when it has extras and its name
     * otherwise. Two or more items give the multi-select label.
     */
    private String getBuildingFilterNameByConfirm(FilterBean bean) {
        String name;
        String noSelect = getMenuName(Menu.MENU_FILTER_BUILDING);
        if (bean == null || bean.getData() == null || bean.getData().isEmpty())
            name = noSelect;
        else
            switch (bean.getData().size()) {
                case 1:
                    FilterBean filterBean = bean.getData().get(0);
                    if (filterBean == null)
                        name = noSelect;
                    else {
                        switch (filterBean.getFilterType()) {
                            case TYPE.TYPE_FILTER_PRICE:
                                name = filterBean.getExtras().size() > 0 ? getExtraName(filterBean.getExtras().get(EXTRA.EXTRA_MIN_PRICE), filterBean.getExtras().get(EXTRA.EXTRA_MAX_PRICE), "万") : filterBean.getName();
                                break;
                            case TYPE.TYPE_FILTER_AREA:
                                name = filterBean.getExtras().size() > 0 ? getExtraName(filterBean.getExtras().get(EXTRA.EXTRA_MIN_AREA), filterBean.getExtras().get(EXTRA.EXTRA_MAX_AREA), "㎡") : filterBean.getName();
                                break;
                            default:
                                name = filterBean.getName();
                        }
                    }
                    break;
                default:
                    name = "多选";
                    break;
            }
        return name;
    }

    private String getExtraName(String min, String max, String unit) {
        // Plain concatenation: min "50", max "120" and unit ㎡ give "50 ~ 120㎡".
        return min + " ~ " + max + unit;
    }

    /**
     * 赋值菜单项名称
     *
     * @param sortName
     */
    private void updateMenuName(int tag, String sortName, boolean closePopup) {
        // tag must be a Menu id, compared with each tab's getType(). closePopup collapses the
        // matching tab and leaves the popup window itself alone.
        for (FilterMenuView menuView : mAllFilterMenu) {
            if (menuView.getType() == tag) {
                menuView.setFilterName(sortName);
                if (closePopup)
                    menuView.close();
            }
        }
    }

    /**
     * 获取高级筛选条件
     *
     * @param bean
     */
    private Map<String, Object> getBuildingFilter(FilterBean bean) {
        // Side effect before the result is built: all advanced-filter keys, in both preset and
        // range forms, are removed from the shared map, so options dropped in the popup disappear
        // from the request.
        mFilterParams.remove(EXTRA.EXTRA_AREA);
        mFilterParams.remove(EXTRA.EXTRA_PRICE);
        mFilterParams.remove(EXTRA.EXTRA_ARROUND);
        mFilterParams.remove(EXTRA.EXTRA_LANDMARK);
        mFilterParams.remove(EXTRA.EXTRA_OFFICIAL);
        mFilterParams.remove(EXTRA.EXTRA_GARDEN);

        mFilterParams.remove(EXTRA.EXTRA_MIN_AREA);
        mFilterParams.remove(EXTRA.EXTRA_MAX_AREA);
        mFilterParams.remove(EXTRA.EXTRA_MIN_PRICE);
        mFilterParams.remove(EXTRA.EXTRA_MAX_PRICE);
        // A fresh map collects the current choices from bean.getData(), and when two items share a
        // filter type, the later one overwrites the earlier. For example, an around item with id 3
        // plus a price item with extras minPrice 1 and maxPrice 5 yield subwayPerimeter 3,
        // minPrice 1 and maxPrice 5. Item types outside the six cases add nothing.
        Map<String, Object> result = new HashMap<>();

        for (FilterBean filterBean : bean.getData()) {
            switch (filterBean.getFilterType()) {
                case TYPE.TYPE_FILTER_PRICE:
                    if (filterBean.getExtras().size() > 0) {
                        result.putAll(filterBean.getExtras());
                    } else {
                        result.put(EXTRA.EXTRA_PRICE, filterBean.getId());
                    }
                    break;
                case TYPE.TYPE_FILTER_AREA:
                    if (filterBean.getExtras().size() > 0) {
                        result.putAll(filterBean.getExtras());
                    } else {
                        result.put(EXTRA.EXTRA_AREA, filterBean.getId());
                    }
                    break;
                case TYPE.TYPE_FILTER_ARROUND:
                    result.put(EXTRA.EXTRA_ARROUND, filterBean.getId());
                    break;
                case TYPE.TYPE_FILTER_OFFICIAL:
                    result.put(EXTRA.EXTRA_OFFICIAL, filterBean.getId());
                    break;
                case TYPE.TYPE_FILTER_MARK:
                    result.put(EXTRA.EXTRA_LANDMARK, filterBean.getId());
                    break;
                case TYPE.TYPE_FILTER_GARDEN:
                    result.put(EXTRA.EXTRA_GARDEN, filterBean.getId());
            }
        }

        return result;
    }

    /**
     * 设置默认筛选条件
     *
     * @param data
     */
    public void setCurrentFilter(List<FilterBean> data) {
        // Starts from a full reset and then applies each preset bean by its TYPE id. Region goes
        // to the region tab, and every advanced item goes to the advanced filter tab, whose label
        // ends as the last such item's name; other types are skipped. The listener is notified in
        // both branches, so a null or empty list still delivers the cleared map. setType must run
        // first, because the popup is used directly.
        reset();
        if (data != null && data.size() != 0) {
            for (FilterBean bean : data) {
                switch (bean.getFilterType()) {
                    case TYPE.TYPE_REGION:
                        mFilterParams.put(EXTRA.EXTRA_REGION, bean.getId());
                        updateMenuName(Menu.MENU_FILTER_REGION, bean.getName(), true);
                        mFilterPopupWindow.setCurrentRegionFilter(bean);
                        break;
                    case TYPE.TYPE_FILTER_ARROUND:
                        mFilterParams.put(EXTRA.EXTRA_ARROUND, bean.getId());
                        updateMenuName(Menu.MENU_FILTER_BUILDING, bean.getName(), true);
                        mFilterPopupWindow.setCurrentFilter(bean);
                        break;
                    case TYPE.TYPE_FILTER_AREA:
                        // A preset area item is stored under the preset area key, the same key the
                        // area tab writes.
                        mFilterParams.put(EXTRA.EXTRA_AREA, bean.getId());
                        updateMenuName(Menu.MENU_FILTER_BUILDING, bean.getName(), true);
                        mFilterPopupWindow.setCurrentFilter(bean);
                        break;
                    case TYPE.TYPE_FILTER_OFFICIAL:
                        mFilterParams.put(EXTRA.EXTRA_OFFICIAL, bean.getId());

                        updateMenuName(Menu.MENU_FILTER_BUILDING, bean.getName(), true);
                        mFilterPopupWindow.setCurrentFilter(bean);
                        break;
                    case TYPE.TYPE_FILTER_MARK:
                        mFilterParams.put(EXTRA.EXTRA_LANDMARK, bean.getId());
                        updateMenuName(Menu.MENU_FILTER_BUILDING, bean.getName(), true);
                        mFilterPopupWindow.setCurrentFilter(bean);
                        break;
                    case TYPE.TYPE_FILTER_GARDEN:
                        mFilterParams.put(EXTRA.EXTRA_GARDEN, bean.getId());
                        updateMenuName(Menu.MENU_FILTER_BUILDING, bean.getName(), true);
                        mFilterPopupWindow.setCurrentFilter(bean);
                }
            }

            if (mFilterListener != null)
                mFilterListener.onFilter(mFilterParams);
        }else {
            if (mFilterListener != null)
                mFilterListener.onFilter(mFilterParams);
        }
    }

    /**
     * Returns the live map, so a caller's changes carry into later requests.
     */
    public Map<String, Object> getFilterParams() {
        return mFilterParams;
    }

    /**
     * Popup menu callback: collapses every tab without changing any parameter.
     */
    @Override
    public void dismiss() {
        closeMenuView();
    }

    //关闭弹窗并折叠所有菜单
    public void onPause() {
        // Both steps are null-checked, so this can run before setType has built the bar.
        if (mFilterPopupWindow != null)
            mFilterPopupWindow.dismiss();
        if (mAllFilterMenu != null && !mAllFilterMenu.isEmpty()) {
            for (FilterMenuView menuView : mAllFilterMenu) {
                menuView.close();
            }
        }
    }
}
