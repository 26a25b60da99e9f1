/*
 * Shows the detail page for one building and the actions a visitor can take from it. Data arrives
 * in one of two ways: by id through the presenter, or as a ready-made bean in the launch intent.
 * Either way it reaches onLoadSuccess, which passes the bean to the init methods that fill the
 * banner, records, property and rental tables, traffic, map, recommendations and video.
 * initContentView must bind views and register with EventBus before load runs, and onDestroy
 * undoes both. Login and subscribe events only set a flag, so the page reloads on the next
 * onResume.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.adapter.BuildingDetailBannerHolderView;
import cn.galvoro.zua.adapter.HouseResourceAdapter;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.bean.BuildingDetailBean;
import cn.galvoro.zua.bean.BuildingPropertyBean;
import cn.galvoro.zua.bean.BuildingRentalBean;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.bean.SurroundTagBean;
import cn.galvoro.zua.bean.TrafficBean;
import cn.galvoro.zua.conversation.KefuActivity;
import cn.galvoro.zua.event.LoginEvent;
import cn.galvoro.zua.event.SubscribeSuccessEvent;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.mvp.buildingdetail.BuildingDetailPresenter;
import cn.galvoro.zua.mvp.buildingdetail.BuildingDetailView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.BuildingGroupText;
import cn.galvoro.zua.widget.BuildingOperationLayout;
import cn.galvoro.zua.widget.BuildingSurroundingLayout;
import cn.galvoro.zua.widget.TitleBar;
import cn.galvoro.zua.widget.dialog.ConsultDialog;
import cn.galvoro.zua.widget.dialog.GPSDialog;
import cn.galvoro.zua.widget.dialog.HouseListDialog;
import cn.galvoro.zua.widget.dialog.ShareDialog;
import cn.galvoro.zua.widget.dialog.SubscribeDialog;
import cn.galvoro.zua.widget.expand.BuildingAllHouseLayout;
import cn.galvoro.zua.widget.expand.BuildingTransactionRecordLayout;
import cn.galvoro.zua.widget.media.CustomVideoCallback;
import cn.galvoro.zua.widget.media.CustomVideoPlayer;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * MVP view for the building detail screen; the presenter made in createPresenter calls back into
 * onLoadSuccess once the building has been fetched.
 */
public class BuildingDetailActivity extends LoadingActivity<BuildingDetailPresenter> implements
        BuildingDetailView {
    /**
     * Log tag derived from the class, so it follows any rename.
     */
    public static final String TAG = LogUtils.makeLogTag(BuildingDetailActivity.class);
    /**
     * Intent key for an int building id; load checks this key before Building_Detail, so an intent
     * carrying both is loaded by id.
     */
    public static final String EXTRA_DATA = "data";
    /**
     * Intent key for a parcelable BuildingDetailBean that is shown without a network request.
     */
    public static final String Building_Detail = "buildingDetail";
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.building_cover)
    ConvenientBanner mBuildingCover;
    @BindView(R.id.building_cover_name)
    TextView mBuildingCoverName;
    @BindView(R.id.building_cover_address)
    TextView mBuildingCoverAddress;
    @BindView(R.id.building_cover_unit)
    TextView mBuildingCoverUnit;
    @BindView(R.id.txt_housing_360)
    TextView mTxtHousing360;
    @BindView(R.id.transaction_record)
    BuildingTransactionRecordLayout mTransactionRecord;
    @BindView(R.id.all_house)
    BuildingAllHouseLayout mAllHouse;
    @BindView(R.id.building_rent_count)
    TextView mBuildingRentCount;
    @BindView(R.id.building_intro)
    TextView mBuildingIntro;
    @BindView(R.id.property_title)
    TextView mPropertyTitle;
    @BindView(R.id.total_area)
    BuildingGroupText mTotalArea;
    @BindView(R.id.elevator)
    BuildingGroupText mElevator;
    @BindView(R.id.storey_height)
    BuildingGroupText mStoreyHeight;
    @BindView(R.id.layer)
    BuildingGroupText mLayer;
    @BindView(R.id.owner_way)
    BuildingGroupText mOwnerWay;
    @BindView(R.id.owner_level)
    BuildingGroupText mOwnerLevel;
    @BindView(R.id.network)
    BuildingGroupText mNetwork;
    @BindView(R.id.air_conditioning)
    BuildingGroupText mAirConditioning;
    @BindView(R.id.parking_space)
    BuildingGroupText mParkingSpace;
    @BindView(R.id.rent_title)
    TextView mRentTitle;
    @BindView(R.id.rent)
    BuildingGroupText mRent;
    @BindView(R.id.utilities)
    BuildingGroupText mUtilities;
    @BindView(R.id.property_const)
    BuildingGroupText mPropertyConst;
    @BindView(R.id.parking_charge)
    BuildingGroupText mParkingCharge;
    @BindView(R.id.oshitsuke)
    BuildingGroupText mOshitsuke;
    @BindView(R.id.contact_tenancy)
    BuildingGroupText mContactTenancy;
    @BindView(R.id.utility_ratio)
    BuildingGroupText mUtilityRatio;
    @BindView(R.id.decoration)
    BuildingGroupText mDecoration;
    @BindView(R.id.walk)
    TextView mWalk;
    @BindView(R.id.metro)
    TextView mMetro;
    @BindView(R.id.drive)
    TextView mDrive;
    @BindView(R.id.building_surround)
    BuildingSurroundingLayout mBuildingSurround;
    @BindView(R.id.recommended_house)
    RecyclerView mRecommendedHouse;
    @BindView(R.id.builder_operation)
    BuildingOperationLayout mBuilderOperation;
    /**
     * Each divider is paired with one row above; displayInfo and the null branches hide a row and
     * its divider together so no stray lines remain.
     */
    @BindView(R.id.air_conditioning_divider)
    View mAirConditioningDivider;
    @BindView(R.id.contact_tenancy_divider)
    View mContactTenancyDivider;
    @BindView(R.id.decoration_divider)
    View mDecorationDivider;
    @BindView(R.id.elevator_divider)
    View mElevatorDivider;
    @BindView(R.id.layer_divider)
    View mLayerDivider;
    @BindView(R.id.network_divider)
    View mNetworkDivider;
    @BindView(R.id.oshitsuke_divider)
    View mOshitsukeDivider;
    @BindView(R.id.owner_level_divider)
    View mOwnerLevelDivider;
    @BindView(R.id.owner_way_divider)
    View mOwnerWayDivider;
    @BindView(R.id.parking_charge_divider)
    View mParkingChargeDivider;
    @BindView(R.id.parking_space_divider)
    View mParkingSpaceDivider;
    @BindView(R.id.property_const_divider)
    View mPropertyConstDivider;
    @BindView(R.id.property_title_divider)
    View mPropertyTitleDivider;
    @BindView(R.id.rent_divider)
    View mRentDivider;
    @BindView(R.id.rent_title_divider)
    View mRentTitleDivider;
    @BindView(R.id.storey_height_divider)
    View mStoreyHeightDivider;
    @BindView(R.id.total_area_divider)
    View mTotalAreaDivider;
    @BindView(R.id.utilities_divider)
    View mUtilitiesDivider;
    @BindView(R.id.utility_ratio_divider)
    View mUtilityRatioDivider;
    @BindView(R.id.layout_recommend_house)
    LinearLayout mLayoutRecommendHouse;
    @BindView(R.id.player)
    CustomVideoPlayer mVideoPlayer;

    /**
     * Null until a load succeeds; the click handlers and dialogs check it because the user can tap
     * them before data arrives.
     */
    private BuildingDetailBean mBuildingDetailBean;
    /**
     * The dialogs are built lazily on first use and then reused, so state set at creation time
     * persists across shows.
     */
    private ConsultDialog mConsultDialog;
    private ShareDialog mShareDialog;
    private SubscribeDialog mSubscribeDialog;
    private HouseResourceAdapter mAdapter;
    private OrientationUtils mOrientationUtils;
    private HouseListDialog mHouseListDialog;
    /**
     * Set only on the id path of load; when the page opens from a parcelable bean it keeps its
     * default of 0, and that value is still passed to the record list, house list and subscribe
     * screens.
     */
    private int mHouseId;
    private GPSDialog mGPSDialog;

    /**
     * Raised by the login and subscribe events and consumed by onResume to trigger one reload.
     */
    private boolean mChange = false;

    /**
     * Called by the presenter and directly by load on the bean path. The progress dialog is hidden
     * first because onResume shows one before reloading. A null bean only clears the loading state
     * and leaves the views as they were.
     */
    @Override
    public void onLoadSuccess(BuildingDetailBean buildingDetailBean) {
        hideProgressDialog();

        onLoadingSuccess();
        if (buildingDetailBean != null) {
            // The field is assigned before the init calls because initBuildingIntro reads the
            // video link and name from the field, not from its argument.
            mBuildingDetailBean = buildingDetailBean;

            mTitleBar.setTitle(buildingDetailBean.getName());
            initCoverPager(buildingDetailBean.getBannerList());
            initTrading(buildingDetailBean);
            // Uses mHouseId rather than the bean, so it depends on how the page was opened.
            initAllHouse();
            initBuildingIntro(buildingDetailBean);
            initProperty(buildingDetailBean.getProperty());
            initRental(buildingDetailBean.getRental());
            initTraffic(buildingDetailBean.getTraffic());
            initSurround(buildingDetailBean.getLatitude(), buildingDetailBean.getLongitude());
            initRecommendedHouse(buildingDetailBean.getHouseBeanList());

            mBuildingCoverName.setText(buildingDetailBean.getName());
            mBuildingCoverAddress.setText(buildingDetailBean.getRegion());
            // The panorama count fills the format placeholder in the string resource; for example,
            // three panorama images give the resource text with 3 inserted.
            mTxtHousing360.setText(String.format(getContext().getResources().getString(R.string.houseing_360), buildingDetailBean.getPanoramaList().size()));
            // The apartment count fills the %d placeholder; for example, 5 produces "5套在租".
            mBuildingRentCount.setText(String.format("%d套在租", buildingDetailBean.getApartmentCount()));

            // The price arrives as a string and is parsed to a double before SpannableStringUtil
            // formats it as a red per-square-metre monthly price.
            SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(mBuildingCoverUnit, MathUtils.parseDouble(buildingDetailBean.getPrice()));
            // Only switches the operation bar to the applied state; nothing here switches it back,
            // so a later reload with isApply false leaves it applied.
            if (buildingDetailBean.isApply()) {
                mBuilderOperation.applied();
            }
        }
    }

    /**
     * Handles the GPS and panorama rows. Both read mBuildingDetailBean, so the rows are meant to
     * be used after a load.
     */
    @OnClick({R.id.layout_gps, R.id.layout_panorama})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_gps:
                // The dialog takes the coordinates and name from the first click; later reloads do
                // not rebuild it.
                if (mGPSDialog == null) {
                    mGPSDialog = new GPSDialog(getContext(), mBuildingDetailBean.getLatitude(),
                            mBuildingDetailBean.getLongitude(), mBuildingDetailBean.getName());
                }
                mGPSDialog.show();
                break;
            case R.id.layout_panorama:
                // Opens the image pager only when the panorama list is non-null and non-empty;
                // otherwise the tap does nothing. The cast requires the list to be an ArrayList at
                // runtime.
                if (mBuildingDetailBean.getPanoramaList() != null && mBuildingDetailBean.getPanoramaList().size() > 0) {
                    ImagePagerActivity.startActivity(getContext(), (ArrayList) mBuildingDetailBean.getPanoramaList());
                }
                break;
        }
    }

    @Override
    protected BuildingDetailPresenter createPresenter() {
        return new BuildingDetailPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_building_detail;
    }

    /**
     * Runs for the first load and again from onResume for refreshes. On the id path the default of
     * -1, and any id of 0 or less, means no request is made. On the bean path it re-reads the same
     * intent bean and calls onLoadSuccess synchronously.
     */
    @Override
    protected void load() {
        if (getIntent().hasExtra(EXTRA_DATA)) {
            mHouseId = getIntent().getIntExtra(EXTRA_DATA, -1);
            if (mHouseId > 0) {
                mvpPresenter.getBuildingDetail(mHouseId);
            }
        } else if (getIntent().hasExtra(Building_Detail)) {
            mBuildingDetailBean = getIntent().getParcelableExtra(Building_Detail);
            if (mBuildingDetailBean != null) {
                onLoadSuccess(mBuildingDetailBean);
            }
        }
    }

    /**
     * Binding must come first so the listeners below attach to real views. Registration here pairs
     * with unregister in onDestroy. The title bar menu opens sharing, and the subtitle click is
     * left empty.
     */
    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onNavigationMenuClickListener(View v) {
                displayShareDialog();
            }

            @Override
            public void onNavigationSubtitleClickListener(View v) {

            }
        });

        mBuilderOperation.setOperationDelegateListener(new BuildingOperationLayout.IOperationDelegateListener() {
            @Override
            public void onConsultClick() {
                displayConsultDialog();
            }

            @Override
            public void onSubscribeClick() {
                // Subscribing requires a login; otherwise the login screen opens, and its
                // LoginEvent sets mChange so the page reloads when the user returns.
                if (ZuaUser.getInstance().isLogin()) {
                    displayHouseDialog();
                } else {
                    startActivity(ZuaLoginActivity.class);
                }
            }
        });
        mBuilderOperation.setConsultStyle(getResources().getColor(R.color.col_ffffff),
                getResources().getColor(R.color.black));

        // Player setup runs after binding because it changes mVideoPlayer's layout params.
        initPlayer();
    }

    /**
     * Builds the consult dialog once with two choices. Online chat needs a logged-in user and
     * otherwise opens login. Phone shows a toast while no building is loaded, and does nothing if
     * the building has an empty phone number.
     */
    private void displayConsultDialog() {
        if (mConsultDialog == null) {
            mConsultDialog = new ConsultDialog(BuildingDetailActivity.this);
            mConsultDialog.setOnConsultClickListener(new ConsultDialog.OnConsultClickListener() {
                @Override
                public void onConsultOnline() {
                    if (ZuaUser.getInstance().isLogin()) {
                        KefuActivity.startActivity(BuildingDetailActivity.this);
                    } else {
                        startActivity(ZuaLoginActivity.class);
                    }
                }

                @Override
                public void onConsultTelPhone() {
                    if (mBuildingDetailBean == null) {
                        ToastUtils.showToast("客服失联,请稍后再尝试~");
                        return;
                    }
                    if (!TextUtils.isEmpty(mBuildingDetailBean.getTelePhone())) {
                        AppUtils.openCallService(BuildingDetailActivity.this, mBuildingDetailBean.getTelePhone());
                    }
                }
            });
        }
        mConsultDialog.show();
    }

    /**
     * The dialog is reused, but the apply price, explanation and listener are set on every call,
     * so each show's buttons use the apartment passed in this time. A null bean keeps whatever
     * explanation an earlier call set. Both buttons dismiss the dialog even when no building is
     * loaded.
     */
    private void displaySubscribeDialog(ApartmentDetailBean bean) {
        if (mSubscribeDialog == null) {
            mSubscribeDialog = new SubscribeDialog(this);
        }
        if (mBuildingDetailBean != null) {
            mSubscribeDialog.setApplyMoney(mBuildingDetailBean.getApplyPrice());
        }
        if (bean != null) {
            mSubscribeDialog.setApplyExplain(bean.getApplyExplain());
        }
        mSubscribeDialog.setOnSubscribeOnClickListener(new SubscribeDialog.OnSubscribeOnClickListener() {
            @Override
            public void onFreeSubscribe() {
                if (mBuildingDetailBean != null) {
                    // The free flow passes the apartment, building id, name, thumbnail and region.
                    SubscribeLookingHouseActivity.startActivity(BuildingDetailActivity.this, bean, mHouseId,
                            mBuildingDetailBean.getName(), mBuildingDetailBean.getVideoThumbnail(), mBuildingDetailBean.getRegion());
                }
                mSubscribeDialog.dismiss();
            }

            @Override
            public void onChargeSubscribe() {
                if (mBuildingDetailBean != null) {
                    // The paid flow passes the same data plus the apply price.
                    ChargeSubscribeLookingHouseActivity.startActivity(BuildingDetailActivity.this, bean, mHouseId,
                            mBuildingDetailBean.getName(), mBuildingDetailBean.getVideoThumbnail(), mBuildingDetailBean.getRegion(),
                            mBuildingDetailBean.getApplyPrice());
                }
                mSubscribeDialog.dismiss();
            }
        });
        mSubscribeDialog.show();
    }

    /**
     * Lists the building's apartments and, once one is picked, starts a viewing request. The
     * mansion id is fixed when the dialog is first built. A free apply type goes straight to the
     * free request screen; any other type first shows the subscribe dialog so the user can choose
     * the free or the paid request.
     */
    private void displayHouseDialog() {
        if (mHouseListDialog == null) {
            mHouseListDialog = new HouseListDialog(this);
            mHouseListDialog.setMansionId(mHouseId);
            mHouseListDialog.setOnItemClickListener(new HouseListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(ApartmentDetailBean bean) {
                    mHouseListDialog.dismiss();
                    if (mBuildingDetailBean != null) {
                        if (mBuildingDetailBean.getApplyType() == BuildingDetailBean.SubscribeType.TYPE_FREE) {
                            SubscribeLookingHouseActivity.startActivity(BuildingDetailActivity.this, bean, mHouseId,
                                    mBuildingDetailBean.getName(), mBuildingDetailBean.getVideoThumbnail(), mBuildingDetailBean.getRegion());
                        } else {
                            displaySubscribeDialog(bean);
                        }
                    }
                }
            });
        }
        mHouseListDialog.show();
    }

    /**
     * Opens the page by id; load then fetches the building through the presenter.
     */
    public static void startActivity(Context context, int houseId) {
        Intent mIntent = new Intent(context, BuildingDetailActivity.class);
        mIntent.putExtra(EXTRA_DATA, houseId);
        context.startActivity(mIntent);
    }

    /**
     * Opens the page from an already loaded bean, skipping the network request; the bean must be
     * parcelable to go through the intent.
     */
    public static void startActivity(Context context, BuildingDetailBean bean) {
        Intent mIntent = new Intent(context, BuildingDetailActivity.class);
        mIntent.putExtra(Building_Detail, bean);
        context.startActivity(mIntent);
    }

    /**
     * Sets up the cover banner from the image URLs. A null list leaves the banner unconfigured. A
     * tap opens the image pager on the whole list at the tapped position, and the cast requires an
     * ArrayList at runtime.
     */
    private void initCoverPager(final List<String> bannerList) {
        if (bannerList != null) {
            mBuildingCover.setPages(new CBViewHolderCreator<BuildingDetailBannerHolderView>() {
                @Override
                public BuildingDetailBannerHolderView createHolder() {
                    return new BuildingDetailBannerHolderView();
                }
            }, bannerList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(new int[]{R.mipmap.oval_1_copy_2, R.mipmap.oval_1_copy})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ImagePagerActivity.startActivity(getContext(),
                                    (ArrayList<String>) bannerList, position);
                        }
                    });
        }
    }

    /**
     * Loads the apartment list by building id inside the layout, independent of the bean.
     */
    private void initAllHouse() {
        mAllHouse.loadAllHouse(mHouseId);
    }

    /**
     * Gives the record layout its title and building id, then the records carried by the bean.
     */
    private void initTrading(BuildingDetailBean buildingDetailBean) {
        mTransactionRecord.setTitle(R.string.transaction_record);
        mTransactionRecord.setMansionId(mHouseId);
        if (buildingDetailBean != null) {
            mTransactionRecord.setItems(buildingDetailBean.getRecordList());
        }
    }

    /**
     * Builds each traffic line from a label resource, a place and a time through
     * SpannableStringUtil. The argument must be non-null because its getters are called without a
     * check.
     */
    private void initTraffic(TrafficBean trafficBean) {
        SpannableStringUtil.displayRichText(mWalk, R.string.walking_time, trafficBean.getWalk(), trafficBean.getWalkTime());
        SpannableStringUtil.displayRichText(mMetro, R.string.drive_time, trafficBean.getMetro(), trafficBean.getMetroTime());
        SpannableStringUtil.displayRichText(mDrive, R.string.drive_time, trafficBean.getDrive(), trafficBean.getDriveTime());
    }

    /**
     * Coordinates come as strings and are parsed to doubles before centring the surroundings map.
     * Map taps and tag taps both open MapActivity at the given position; a tag tap also passes the
     * search tag.
     */
    private void initSurround(String latitude, String longitude) {
        mBuildingSurround.update(new LatLng(MathUtils.parseDouble(latitude),
                MathUtils.parseDouble(longitude)));
        mBuildingSurround.setBuildingSurroundListener(new BuildingSurroundingLayout.IBuildingSurroundListener() {
            @Override
            public void onMapClick(LatLng source) {
                MapActivity.startActivity(BuildingDetailActivity.this, source);
            }

            @Override
            public void onSurroundTagClick(LatLng source, SurroundTagBean searchKey) {
                MapActivity.startActivity(BuildingDetailActivity.this, source, searchKey);
            }
        });
    }

    /**
     * Fills the property table. displayInfo hides empty rows and collects the visible ones in
     * display order. Stripes are then assigned by position in that list, not by layout position,
     * so they still alternate when rows are missing. For example, with area and storey height set
     * but elevator empty, area at index 0 is white and storey height at index 1 is light grey. A
     * null bean hides the whole section, title included.
     */
    private void initProperty(BuildingPropertyBean bean) {
        if (bean != null) {
            List<View> list = new ArrayList<>();
            displayInfo(list, bean.getArea(), mTotalArea, mTotalAreaDivider);
            displayInfo(list, bean.getElevator(), mElevator, mElevatorDivider);
            displayInfo(list, bean.getStoryHeight(), mStoreyHeight, mStoreyHeightDivider);
            displayInfo(list, bean.getPlies(), mLayer, mLayerDivider);
            displayInfo(list, bean.getOwnerType(), mOwnerWay, mOwnerWayDivider);
            displayInfo(list, bean.getOwnerLevel(), mOwnerLevel, mOwnerLevelDivider);
            displayInfo(list, bean.getNetwork(), mNetwork, mNetworkDivider);
            displayInfo(list, bean.getAirCondition(), mAirConditioning, mAirConditioningDivider);
            displayInfo(list, bean.getParkingSpace(), mParkingSpace, mParkingSpaceDivider);

            for (int i = 0; i < list.size(); i++) {
                if (i % 2 == 0) {
                    list.get(i).setBackgroundColor(0xFFFFFFFF);
                } else {
                    list.get(i).setBackgroundColor(0xFFFBFBFB);
                }
            }
        } else {
            mElevator.setVisibility(View.GONE);
            mElevatorDivider.setVisibility(View.GONE);
            mPropertyTitle.setVisibility(View.GONE);
            mPropertyTitleDivider.setVisibility(View.GONE);
            mTotalArea.setVisibility(View.GONE);
            mTotalAreaDivider.setVisibility(View.GONE);
            mStoreyHeight.setVisibility(View.GONE);
            mStoreyHeightDivider.setVisibility(View.GONE);
            mLayer.setVisibility(View.GONE);
            mLayerDivider.setVisibility(View.GONE);
            mOwnerWay.setVisibility(View.GONE);
            mOwnerWayDivider.setVisibility(View.GONE);
            mOwnerLevel.setVisibility(View.GONE);
            mOwnerLevelDivider.setVisibility(View.GONE);
            mNetwork.setVisibility(View.GONE);
            mNetworkDivider.setVisibility(View.GONE);
            mAirConditioning.setVisibility(View.GONE);
            mAirConditioningDivider.setVisibility(View.GONE);
            mParkingSpace.setVisibility(View.GONE);
            mParkingSpaceDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a row only when the value is non-empty (null counts as empty) and adds it to the list
     * for striping. An empty row is hidden with its divider and left out of the list, which keeps
     * the stripe order intact.
     */
    private void displayInfo(List<View> list, String value, BuildingGroupText target, View line) {
        if (TextUtils.isEmpty(value)) {
            target.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            target.setText(value);
            list.add(target);
        }
    }

    /**
     * Same scheme as initProperty for the rental rows: visible rows are striped white and light
     * grey by their order among the visible rows, and a null bean hides the section and its title.
     */
    private void initRental(BuildingRentalBean bean) {
        if (bean != null) {
            List<View> list = new ArrayList<>();
            displayInfo(list, bean.getRental(), mRent, mRentDivider);
            displayInfo(list, bean.getUtilities(), mUtilities, mUtilitiesDivider);
            displayInfo(list, bean.getPropertyCharge(), mPropertyConst, mPropertyConstDivider);
            displayInfo(list, bean.getParkingCharge(), mParkingCharge, mParkingChargeDivider);
            displayInfo(list, bean.getOshitsuke(), mOshitsuke, mOshitsukeDivider);
            displayInfo(list, bean.getContractTenancy(), mContactTenancy, mContactTenancyDivider);
            displayInfo(list, bean.getUtilityRatio(), mUtilityRatio, mUtilityRatioDivider);
            displayInfo(list, bean.getDecoration(), mDecoration, mDecorationDivider);

            for (int i = 0; i < list.size(); i++) {
                if (i % 2 == 0) {
                    list.get(i).setBackgroundColor(0xFFFFFFFF);
                } else {
                    list.get(i).setBackgroundColor(0xFFFBFBFB);
                }
            }
        } else {
            mRentTitle.setVisibility(View.GONE);
            mRentTitleDivider.setVisibility(View.GONE);
            mUtilities.setVisibility(View.GONE);
            mUtilitiesDivider.setVisibility(View.GONE);
            mRent.setVisibility(View.GONE);
            mRentDivider.setVisibility(View.GONE);
            mPropertyConst.setVisibility(View.GONE);
            mPropertyConstDivider.setVisibility(View.GONE);
            mParkingCharge.setVisibility(View.GONE);
            mParkingChargeDivider.setVisibility(View.GONE);
            mOshitsuke.setVisibility(View.GONE);
            mOshitsukeDivider.setVisibility(View.GONE);
            mContactTenancy.setVisibility(View.GONE);
            mContactTenancyDivider.setVisibility(View.GONE);
            mUtilityRatio.setVisibility(View.GONE);
            mUtilityRatioDivider.setVisibility(View.GONE);
            mDecoration.setVisibility(View.GONE);
            mDecorationDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the intro text and sets up the video only when both the thumbnail and the link are
     * non-empty; otherwise the player is hidden. The thumbnail is loaded into a new ImageView
     * handed to the player as its cover. A null bean hides the intro and the banner.
     */
    private void initBuildingIntro(BuildingDetailBean buildingDetailBean) {
        if (buildingDetailBean != null) {
            mBuildingIntro.setText(buildingDetailBean.getIntro());
            if (!TextUtils.isEmpty(buildingDetailBean.getVideoThumbnail()) && !TextUtils.isEmpty(buildingDetailBean.getVideoLink())) {
                ImageView thumbImageView = new ImageView(getContext());
                ImageLoader.getInstance().displayImage(thumbImageView, buildingDetailBean.getVideoThumbnail());
                mVideoPlayer.setThumbImageView(thumbImageView);
                mVideoPlayer.setUp(mBuildingDetailBean.getVideoLink(), false, mBuildingDetailBean.getName());
                mVideoPlayer.setShowPauseCover(false);
            } else {
                mVideoPlayer.setVisibility(View.GONE);
            }
        } else {
            mBuildingIntro.setVisibility(View.GONE);
            mBuildingCover.setVisibility(View.GONE);
        }
    }

    /**
     * The list must be non-null because size is read without a check; an empty list hides the
     * whole recommendation block. A new adapter is made on each call, so a reload replaces the old
     * one. A tap calls the static startActivity(Context, int), opening another detail page for the
     * tapped house's id.
     */
    private void initRecommendedHouse(List<HouseBean> houseBeanList) {
        if (houseBeanList.size() > 0) {
            mAdapter = new HouseResourceAdapter();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mRecommendedHouse.setLayoutManager(mLayoutManager);
            mRecommendedHouse.setAdapter(mAdapter);
            mAdapter.setNewData(houseBeanList);
            mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(getContext(), mAdapter.getItem(position).getId());
                }
            });
        } else {
            mLayoutRecommendHouse.setVisibility(View.GONE);
        }
    }

    /**
     * The share callback shows progress when sharing starts and hides it in each of the three end
     * callbacks, each paired with its own toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hideProgressDialog();
            Toast.makeText(BuildingDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            hideProgressDialog();
            Toast.makeText(BuildingDetailActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            hideProgressDialog();
            Toast.makeText(BuildingDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shares only when a building is loaded and its share link, name and intro are all non-empty;
     * otherwise it shows the can-not-share toast. The thumbnail falls back to the launcher icon
     * when the building has no video thumbnail. The dialog and its three listeners are built on
     * the first call and reused afterwards.
     */
    private void displayShareDialog() {
        if (mBuildingDetailBean == null) {
            ToastUtils.showToast(R.string.can_not_share);
            return;
        }
        if (!TextUtils.isEmpty(mBuildingDetailBean.getShareLink()) &&
                !TextUtils.isEmpty(mBuildingDetailBean.getName()) &&
                !TextUtils.isEmpty(mBuildingDetailBean.getIntro())) {

            UMImage image;
            if (!TextUtils.isEmpty(mBuildingDetailBean.getVideoThumbnail())) {
                image = new UMImage(getContext(), mBuildingDetailBean.getVideoThumbnail());
            } else {
                image = new UMImage(getContext(), R.mipmap.ic_launcher);
            }
            final UMWeb mWeb = new UMWeb(mBuildingDetailBean.getShareLink());
            mWeb.setTitle(mBuildingDetailBean.getName());//标题
            mWeb.setDescription(mBuildingDetailBean.getIntro());//描述
            mWeb.setThumb(image);
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(getContext());
                mShareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                    @Override
                    public void onShareToWechat() {
                        new ShareAction(BuildingDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(mWeb)//分享内容
                                .setCallback(umShareListener)//回调监听器
                                .share();
                    }

                    @Override
                    public void onShareToWechatCircle() {
                        new ShareAction(BuildingDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(mWeb)//分享内容
                                .setCallback(umShareListener)//回调监听器
                                .share();
                    }

                    @Override
                    public void onShareToSina() {
                        new ShareAction(BuildingDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(mWeb)//分享内容
                                .setCallback(umShareListener)//回调监听器
                                .share();
                    }
                });
            }
            mShareDialog.show();
        } else {
            ToastUtils.showToast(R.string.can_not_share);
        }
    }

    /**
     * Passes activity results to the share SDK so it can finish shares made through screens it
     * opened and fire umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only sets the flag; the reload waits until onResume, so it happens when the page is visible
     * again.
     */
    @Subscribe
    public void onEvent(SubscribeSuccessEvent subscribeSuccessEvent) {
        mChange = true;
    }

    /**
     * Shows progress and reloads once per raised flag. onLoadSuccess hides the progress dialog.
     * The flag is cleared right after load is called, before the async result arrives, so events
     * that come in during the request cause another reload on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mChange) {
            showProgressDialog();
            load();
            mChange = false;
        }
    }

    /**
     * Makes the player one third of the screen height; for example, 1920 px gives 640 px. The cast
     * requires the player's parent to be a LinearLayout. Orientation tracking starts disabled and
     * is enabled in onPrepared, so rotation does nothing until a video is ready. The fullscreen
     * button turns the screen through OrientationUtils before entering fullscreen, and leaving
     * fullscreen returns to portrait.
     */
    private void initPlayer() {
        LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) mVideoPlayer
                .getLayoutParams();
        videoLayoutParams.height = getScreenHeight() / 3;
        mVideoPlayer.setLayoutParams(videoLayoutParams);

        mOrientationUtils = new OrientationUtils(this, mVideoPlayer);
        mOrientationUtils.setEnable(false);
        mVideoPlayer.setIsTouchWiget(false);
        mVideoPlayer.setRotateViewAuto(false);
        mVideoPlayer.setLockLand(false);
        mVideoPlayer.setShowFullAnimation(false);
        mVideoPlayer.setNeedLockFull(false);

        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrientationUtils.resolveByClick();
                mVideoPlayer.startWindowFullscreen(getContext(), true, true);
            }
        });

        mVideoPlayer.setVideoAllCallBack(new CustomVideoCallback() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (mOrientationUtils != null) {
                    mOrientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                mOrientationUtils.setEnable(true);
            }
        });


    }

    /**
     * Releases this player and every GSY video, detaches the orientation listener and unregisters
     * from EventBus, matching the setup in initContentView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoPlayer.release();
        GSYVideoManager.releaseAllVideos();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A login elsewhere changes what this page shows, such as the applied state, so it is flagged
     * for a reload on resume.
     */
    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        mChange = true;
    }

    /**
     * Reads the default display's pixel height, used only for sizing the player.
     */
    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Pauses playback before the activity stops so video does not keep playing in the background.
     */
    @Override
    protected void onStop() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPause();
        }
        super.onStop();

    }

    /**
     * Returns to portrait first. If the player was in window fullscreen, backFromWindowFull leaves
     * it and the back press is used up; otherwise the activity closes normally.
     */
    @Override
    public void onBackPressed() {
        if (mOrientationUtils != null) {
            // 回到竖屏
            mOrientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
