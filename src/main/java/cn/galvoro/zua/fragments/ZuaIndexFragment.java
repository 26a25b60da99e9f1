/*
 * Home screen fragment. It loads index data for the current city through its presenter and uses it
 * to fill a banner carousel, category labels, a statistics strip, an ad image and two child
 * fragments. It turns selector and category taps into EventBus events for a house listing screen.
 * Data is loaded in onResume only while mHasLoadOnce is false; a CityChangeEvent clears that flag,
 * so the next resume reloads. Pull-to-refresh also reloads, and hideProgressDialog ends the
 * spinner. The region and area selectors are built lazily, only one is shown at a time, and each
 * reads the other's current selection.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.AllMerchantsActivity;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.HelpLookingHouseActivity;
import cn.galvoro.zua.activites.OwnerDelegateActivity;
import cn.galvoro.zua.activites.SelectCityActivity;
import cn.galvoro.zua.activites.WebViewActivity;
import cn.galvoro.zua.adapter.BannerHolderView;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.bean.IndexBean;
import cn.galvoro.zua.event.CityChangeEvent;
import cn.galvoro.zua.event.IndexToHouseEvent;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.mvp.index.IndexPresenter;
import cn.galvoro.zua.mvp.index.IndexView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.IndexDatasLayout;
import cn.galvoro.zua.widget.banner.CoverBanner;
import cn.galvoro.zua.widget.picker.HomeSelectorView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class ZuaIndexFragment extends MvpFragment<IndexPresenter> implements IndexView {
    @BindView(R.id.cb_main_fragment)
    CoverBanner cbMainFragment;
    @BindView(R.id.layout_find_house)
    LinearLayout layoutFindHouse;
    @BindView(R.id.txt_district)
    TextView txtDistrict;
    @BindView(R.id.layout_district)
    LinearLayout layoutDistrict;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.layout_landmark)
    LinearLayout layoutLandmark;
    @BindView(R.id.layout_office)
    LinearLayout layoutOffice;
    @BindView(R.id.layout_metro)
    LinearLayout layoutMetro;
    @BindView(R.id.layout_all_merchants)
    LinearLayout layoutAllMerchants;
    @BindView(R.id.layout_delegate)
    LinearLayout layoutDelegate;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.frameLayout_content)
    FrameLayout frameLayoutContent;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.frameLayout_bottom)
    FrameLayout frameLayoutBottom;
    @BindView(R.id.layout_creativity)
    LinearLayout layoutCreativity;
    @BindView(R.id.layout_datas)
    IndexDatasLayout mLayoutDatas;
    @BindView(R.id.img_ad)
    ImageView mImgAd;
    @BindView(R.id.subwayPerimeter)
    TextView mSubwayPerimeter;
    @BindView(R.id.office)
    TextView mOffice;
    @BindView(R.id.creativeGarden)
    TextView mCreativeGarden;
    @BindView(R.id.landmarkBuilding)
    TextView mLandmarkBuilding;

    /**
     * Root view kept across onCreateView calls, so the inflated hierarchy and its ButterKnife
     * bindings are reused instead of being rebuilt.
     */
    private View view;
    /**
     * False until the first load for the current city; onEvent resets it to false so the next
     * onResume reloads.
     */
    private boolean mHasLoadOnce;
    //搜索条件选择器
    private HomeSelectorView mRegionSelector;
    /**
     * Built on first use and set back to null on each reload, so it is rebuilt from CityManager's
     * current lists.
     */
    private HomeSelectorView mAreaSelector;
    //首页数据
    private IndexBean mIndexBean;

    /**
     * Begun once in initView and used by initFragment. Both child fragments are created on the
     * first data arrival, so it is committed only then.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Created with the first data, then refreshed in place on later loads.
     */
    private ZuaIndexContentFragment mIndexContentFragment;
    private ZuaIndexBottomFragment mIndexBottomFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy rather than in view callbacks, so a
        // CityChangeEvent still arrives while the fragment is paused or its view is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached before being returned.
        // Returning early also skips bind and initView, which keeps the first refresh listener and
        // transaction.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        } else {
            view = inflater.inflate(R.layout.zua_fragment_index, container, false);
        }

        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turns the banner every 3000 ms while visible; onPause stops it.
        cbMainFragment.startTurning(3000);
        // Resets the filter labels to their defaults and drops both selectors, so stale region or
        // area choices from a previous city are not reused.
        if (!mHasLoadOnce) {
            txtDistrict.setText("区域");
            txtArea.setText("面积");
            district.setText(CityManager.getInstance().getCurrentCity());
            mRegionSelector = null;
            mAreaSelector = null;
            mvpPresenter.loadIndexData(CityManager.getInstance().getCurrentCity());
            mHasLoadOnce = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cbMainFragment.stopTurning();
    }

    private void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.col_344996));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped when the presenter calls hideProgressDialog, which calls
                // onRefreshComplete.
                mvpPresenter.loadIndexData(CityManager.getInstance().getCurrentCity());
            }
        });

        fragmentTransaction = getChildFragmentManager().beginTransaction();
    }

    private void onRefreshComplete() {
        // Guarded so that loads not started by pull-to-refresh leave the widget untouched.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.txt_district, R.id.txt_area, R.id.img_search, R.id.layout_find_house,
            R.id.layout_landmark, R.id.layout_office, R.id.layout_metro, R.id.layout_all_merchants, R.id.layout_delegate,
            R.id.layout_district, R.id.layout_creativity, R.id.img_ad})
    public void onClick(View v) {
        // The numeric codes passed to skipHouseResource go unchanged to CityManager's filter
        // lookup and into the posted event.
        switch (v.getId()) {
            //进入找房
            case R.id.layout_find_house: {
                startActivity(HelpLookingHouseActivity.class);
                break;
            }
            //区域选择器
            case R.id.txt_district: {
                displayRegionSelector();
                break;
            }
            //城市选择
            case R.id.layout_district: {
                // The city list comes from the index data, so the city picker does nothing before
                // the first successful load.
                if (mIndexBean != null)
                    SelectCityActivity.startActivity(getActivity(), (ArrayList) mIndexBean.getAllCity());
                break;
            }
            //面积选择器
            case R.id.txt_area: {
                displayAreaSelector();
                break;
            }
            //进入找地标
            case R.id.layout_landmark: {
                skipHouseResource(6);
                break;
            }
            //进入找写字楼
            case R.id.layout_office: {
                skipHouseResource(7);
                break;
            }
            case R.id.layout_creativity:
                skipHouseResource(8);
                break;
            case R.id.layout_metro:
                skipHouseResource(5);
                break;
            //所有楼盘
            case R.id.layout_all_merchants: {
                startActivity(AllMerchantsActivity.class);
                break;
            }
            //业主委托
            case R.id.layout_delegate: {
                startActivity(OwnerDelegateActivity.class);
                break;
            }
            case R.id.img_search: {
                doSearch();
                break;
            }
            //横幅
            case R.id.img_ad: {
                // The ad link also comes from the index data, so taps before a load are ignored.
                if (mIndexBean != null)
                    WebViewActivity.startActivity(getContext(), "", mIndexBean.getAdLink());
                break;
            }
        }
    }

    private void displayRegionSelector() {
        // Hides the area panel first so that only one selector is visible at a time.
        if (mAreaSelector != null && mAreaSelector.isShow()) {
            mAreaSelector.dismiss();
        }
        if (mRegionSelector == null) {
            mRegionSelector = new HomeSelectorView(getContext(), CityManager.getInstance().getAllRegionList()
                    , CityManager.getInstance().getRegionSecondFilters()
                    , new HomeSelectorView.IHomeSelectorListener() {
                @Override
                public void doSearch() {
                    // Only a non-empty name overwrites a label, so the default "区域" or "面积" text
                    // stays until the user picks something.
                    if (!TextUtils.isEmpty(mRegionSelector.getCurrentSelectorName())) {
                        txtDistrict.setText(mRegionSelector.getCurrentSelectorName());
                    }
                    if (mAreaSelector != null) {
                        if (!TextUtils.isEmpty(mAreaSelector.getCurrentSelectorName())) {
                            txtArea.setText(mAreaSelector.getCurrentSelectorName());
                        }
                    }
                    // Qualified so it calls the fragment's doSearch; an unqualified call would
                    // resolve to this listener's own doSearch and recurse.
                    ZuaIndexFragment.this.doSearch();
                }

                @Override
                public void switchDistrict() {
                    displayRegionSelector();
                }

                @Override
                public void switchArea() {
                    displayAreaSelector();
                }
            });
        }
        // Passes the area selector's current name so the region panel can show it, or "" when the
        // area selector has not been built yet.
        mRegionSelector.showRegion(mAreaSelector != null ? mAreaSelector.getCurrentSelectorName() : "");
    }

    /**
     * Mirror of displayRegionSelector. The area panel is built from the area list only, with no
     * second-level filters.
     */
    private void displayAreaSelector() {
        if (mRegionSelector != null && mRegionSelector.isShow()) {
            mRegionSelector.dismiss();
        }
        if (mAreaSelector == null) {
            mAreaSelector = new HomeSelectorView(getContext(), CityManager.getInstance().getAllAreaList()
                    , new HomeSelectorView.IHomeSelectorListener() {
                @Override
                public void doSearch() {
                    if (!TextUtils.isEmpty(mAreaSelector.getCurrentSelectorName())) {
                        txtArea.setText(mAreaSelector.getCurrentSelectorName());
                    }
                    if (mRegionSelector != null) {
                        if (!TextUtils.isEmpty(mRegionSelector.getCurrentSelectorName())) {
                            txtDistrict.setText(mRegionSelector.getCurrentSelectorName());
                        }
                    }
                    ZuaIndexFragment.this.doSearch();
                }

                @Override
                public void switchDistrict() {
                    displayRegionSelector();
                }

                @Override
                public void switchArea() {
                    displayAreaSelector();
                }
            });
        }
        // Passes the region selector's current name, or "" when the region selector has not been
        // built yet.
        mAreaSelector.showArea(mRegionSelector != null ? mRegionSelector.getCurrentSelectorName() : "");
    }

    private void doSearch() {
        // A selector that has never been opened contributes null, so the receiver gets only the
        // filters the user actually touched.
        EventBus.getDefault().post(new IndexToHouseEvent(mRegionSelector == null ? null : mRegionSelector.getCurrentFilter()
                , mAreaSelector == null ? null : mAreaSelector.getCurrentFilter()));
    }

    @Override
    protected IndexPresenter createPresenter() {
        return new IndexPresenter(this);
    }

    @Override
    public void addIndexData(IndexBean indexBean) {
        // A null result is ignored and the previous screen stays as it was. Otherwise the bean is
        // stored first, because every init method below reads mIndexBean.
        if (indexBean != null) {
            mIndexBean = indexBean;
            initBanner();
            initMansionType();
            initDataStatistics();
            initAdBanner();
            initFragment();
        }
    }

    private void initMansionType() {
        // Each label is overwritten only when its key has non-empty text, so missing keys keep the
        // text shown before.
        String subway = mIndexBean.getMansionType("subway");
        if (!TextUtils.isEmpty(subway)) {
            mSubwayPerimeter.setText(subway);
        }
        String office = mIndexBean.getMansionType("office");
        if (!TextUtils.isEmpty(office)) {
            mOffice.setText(office);
        }
        String garden = mIndexBean.getMansionType("garden");
        if (!TextUtils.isEmpty(garden)) {
            mCreativeGarden.setText(garden);
        }
        String landmarkBuilding = mIndexBean.getMansionType("landmarkBuilding");
        if (!TextUtils.isEmpty(landmarkBuilding)) {
            mLandmarkBuilding.setText(landmarkBuilding);
        }
    }

    private void initBanner() {
        // With no banners it returns early, and the carousel keeps whatever pages it had.
        if (mIndexBean.getBanners() == null || mIndexBean.getBanners().size() <= 0) {
            return;
        }

        cbMainFragment.setPages(new CBViewHolderCreator<BannerHolderView>() {
            @Override
            public BannerHolderView createHolder() {
                return new BannerHolderView();
            }
        }, mIndexBean.getBanners()).
                setPageIndicator(new int[]{R.mipmap.oval_1_copy_2, R.mipmap.oval_1_copy}).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Type 1 parses mansionId with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException. That exception, like an out-of-range position, is caught
                // and printed. Any other type is ignored.
                try {
                    //类型1打开楼盘详情，类型2打开网页
                    if (mIndexBean.getBanners().get(position).getType() == 1)
                        BuildingDetailActivity.startActivity(getContext(), Integer.valueOf(mIndexBean.getBanners().get(position).getMansionId()));
                    else if (mIndexBean.getBanners().get(position).getType() == 2)
                        WebViewActivity.startActivity(getContext(), "", mIndexBean.getBanners().get(position).getLink());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initDataStatistics() {
        mLayoutDatas.setDatas(mIndexBean.getIndexDataStatisticsBeans());
    }

    private void initAdBanner() {
        // The ad image is shown only when a URL is present, so an empty URL collapses its space
        // with GONE.
        if (!TextUtils.isEmpty(mIndexBean.getAdBanner())) {
            mImgAd.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mImgAd, mIndexBean.getAdBanner());
        } else {
            mImgAd.setVisibility(View.GONE);
        }
    }

    private void initFragment() {
        // Becomes true only when a fragment was newly added, so refresh-only passes do not commit
        // the already used transaction.
        boolean isNeedCommit = false;
        if (mIndexContentFragment == null) {
            mIndexContentFragment = ZuaIndexContentFragment.newInstance(mIndexBean.getIndexGroupList());
            fragmentTransaction.replace(R.id.frameLayout_content, mIndexContentFragment);
            isNeedCommit = true;
        } else {
            mIndexContentFragment.refreshData(mIndexBean.getIndexGroupList());
        }

        if (mIndexBottomFragment == null) {
            mIndexBottomFragment = ZuaIndexBottomFragment.newInstance((ArrayList) mIndexBean.getBuildingBeans()
                    , (ArrayList) mIndexBean.getCounselorBeans());
            fragmentTransaction.replace(R.id.frameLayout_bottom, mIndexBottomFragment);
            isNeedCommit = true;
        } else {
            mIndexBottomFragment.refreshData((ArrayList) mIndexBean.getBuildingBeans()
                    , (ArrayList) mIndexBean.getCounselorBeans());
        }
        if (isNeedCommit) {
            // Data may arrive after the activity has saved its state; commitAllowingStateLoss does
            // not throw then, at the cost that this change may be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void getDataFail(int code, String msg) {
        // Shows the server message as a toast. Labels and earlier data are left untouched.
        ToastUtils.showToast(msg);
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
        // Ends the pull-to-refresh spinner together with the progress dialog when the presenter
        // finishes, on success or failure.
        onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(CityChangeEvent event) {
        // Only marks the data stale; the reload with the new city happens on the next onResume.
        mHasLoadOnce = false;
    }

    private void skipHouseResource(int filterType) {
        // Looks up the single preset filter for this type. When one exists, the type is stamped
        // onto it before posting. The event is posted even when the lookup returns null, carrying
        // the type alone.
        FilterBean filterBean = CityManager.getInstance().getSingleFilterByType(filterType);
        if (filterBean != null) filterBean.setFilterType(filterType);
        EventBus.getDefault().post(new IndexToHouseEvent(filterBean, filterType));
    }
}
