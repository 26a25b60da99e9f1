/*
 * Shows one apartment's detail screen. The id passed to startActivity is sent to the presenter the
 * first time the screen resumes. The presenter answers through apartmentDetailData, which stores
 * the bean in mApartmentDetailBean and fills the title, banner, prices, area, follow icon and
 * booking state. The follow, share, panorama, consult and subscribe actions all read that stored
 * bean, so each either checks it for null or runs only after it is set. Follow and unfollow
 * requests show a progress dialog that the presenter's success or failure callback hides. Login
 * and subscribe-success events arrive through EventBus and clear mHasLoadOnce, so the next
 * onResume loads the detail again.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.adapter.BuildingDetailBannerHolderView;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.bean.ConcernBean;
import cn.galvoro.zua.conversation.KefuActivity;
import cn.galvoro.zua.event.HouseFollowEvent;
import cn.galvoro.zua.event.LoginEvent;
import cn.galvoro.zua.event.SubscribeSuccessEvent;
import cn.galvoro.zua.mvp.apartmentDetail.ZuaApartmentDetailPresenter;
import cn.galvoro.zua.mvp.apartmentDetail.ZuaApartmentDetailView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.BuildingOperationLayout;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.dialog.ConsultDialog;
import cn.galvoro.zua.widget.dialog.RewardShareDialog;
import cn.galvoro.zua.widget.dialog.ShareDialog;
import cn.galvoro.zua.widget.dialog.SubscribeDialog;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuildingHouseActivity extends MvpActivity<ZuaApartmentDetailPresenter>
        implements ZuaApartmentDetailView {

    /**
     * Intent extra key: startActivity writes the apartment id under it and onResume reads the id
     * back.
     */
    private static final String EXTRA_ID = "id";
    @BindView(R.id.tb_title)
    TextView mTbTitle;
    @BindView(R.id.tb_focus)
    ImageButton mTbFocus;
    @BindView(R.id.tb_share)
    ImageButton mTbShare;
    @BindView(R.id.tb_back)
    ImageButton mTbBack;
    @BindView(R.id.monthly_rent)
    TextView mMonthlyRent;
    @BindView(R.id.panorama)
    TextView mPanorama;
    @BindView(R.id.panorama_layout)
    LinearLayout mPanoramaLayout;
    @BindView(R.id.unit_price)
    GroupEditText mUnitPrice;
    @BindView(R.id.area)
    GroupEditText mArea;
    @BindView(R.id.decoration)
    GroupEditText mDecoration;
    @BindView(R.id.capacity)
    GroupEditText mCapacity;
    @BindView(R.id.building_operation)
    BuildingOperationLayout mBuildingOperation;
    @BindView(R.id.house_banner)
    ConvenientBanner<String> mBanner;

    /**
     * Stays null until apartmentDetailData receives a non-null bean; most handlers below return or
     * do nothing while it is still null.
     */
    private ApartmentDetailBean mApartmentDetailBean;

    private ShareDialog mShareDialog;
    private RewardShareDialog mRewardShareDialog;
    private ConsultDialog mConsultDialog;
    private SubscribeDialog mSubscribeDialog;
    /**
     * Limits onResume to one load; the two EventBus handlers reset it so the detail is fetched
     * again on the next resume.
     */
    private boolean mHasLoadOnce = false;

    /**
     * Callback given to every ShareAction built in displayRewardShareDialog. onStart shows the
     * progress dialog, and each of the three outcomes hides it again before toasting the platform
     * name with a success, failure or cancel message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hideProgressDialog();
            Toast.makeText(BuildingHouseActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            hideProgressDialog();
            Toast.makeText(BuildingHouseActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            hideProgressDialog();
            Toast.makeText(BuildingHouseActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT)
                    .show();
        }
    };

    /**
     * Entry point for other screens: the id becomes the EXTRA_ID extra that onResume later hands
     * to the presenter.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, BuildingHouseActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_building_house);
        // Views must be bound before initView touches mBanner and mBuildingOperation.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers also receive
        // events while this screen is paused behind the login or booking screens.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override protected ZuaApartmentDetailPresenter createPresenter() {
        return new ZuaApartmentDetailPresenter(this);
    }

    private void initView() {
        // Turns off looping of the banner pages; initBanner supplies the pages later, once data
        // arrives.
        mBanner.setCanLoop(false);
        mBuildingOperation.setOperationDelegateListener(
                new BuildingOperationLayout.IOperationDelegateListener() {
                    @Override public void onConsultClick() {
                        displayConsultDialog();
                    }

                    // An anonymous user is sent to login. A logged-in user with loaded data goes
                    // straight to SubscribeLookingHouseActivity when getApplyType() is 0 and gets
                    // the subscribe dialog for any other value. If the data has not loaded yet,
                    // the tap does nothing.
                    @Override public void onSubscribeClick() {
                        if (ZuaUser.getInstance().isLogin()) {
                            if(mApartmentDetailBean != null){
                                if(mApartmentDetailBean.getApplyType() == 0){
                                    SubscribeLookingHouseActivity.startActivity(BuildingHouseActivity.this,
                                            mApartmentDetailBean,mApartmentDetailBean.getMansionId(),
                                            mApartmentDetailBean.getMansionName(),
                                            mApartmentDetailBean.getMansionBanner(),mApartmentDetailBean.getMansionRegion());
                                }else{
                                    displaySubscribeDialog();
                                }

                            }
                        } else {
                            startActivity(ZuaLoginActivity.class);
                        }
                    }
                });
    }

    @Override protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate lets the screen reload after it returns from login
        // or booking, once an event has cleared the flag. A missing extra gives -1 as the id.
        if (!mHasLoadOnce) {
            showProgressDialog();
            mvpPresenter.loadApartmentDetail(getIntent().getIntExtra(EXTRA_ID, -1));
            // The flag is set as soon as the request is sent, not when the reply arrives, so
            // resuming again while the request is in flight does not send a second one.
            mHasLoadOnce = true;
        }
    }

    /**
     * Presenter callback for the detail request. The progress dialog is hidden even when bean is
     * null, and in that case the screen keeps its previous content.
     */
    @Override public void apartmentDetailData(ApartmentDetailBean bean) {
        hideProgressDialog();
        if (bean != null) {
            mApartmentDetailBean = bean;
            // Prize entries swap the share button's icon to ic_money; the button still opens the
            // same share dialog either way.
            if(mApartmentDetailBean.isPrize()){
                mTbShare.setImageResource(R.mipmap.ic_money);
            }else {
                mTbShare.setImageResource(R.mipmap.ic_share);
            }
            initBanner();
            mTbTitle.setText(bean.getApartmentName());
            // The panorama label is filled with the number of panorama images: for example, three
            // URLs put 3 into the houseing_360 string.
            mPanorama.setText(String.format(getContext().getResources()
                    .getString(R.string.houseing_360), bean.getPanorama().size()));
            // The totals arrive as strings and go through MathUtils.parseDouble before the
            // spannable helpers format them with their units.
            SpannableStringUtil.setRedSquareMonthlyUnit(mMonthlyRent,
                    MathUtils.parseDouble(bean.getTotalPrice()));
            SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(mUnitPrice.getContent(),
                    MathUtils.parseDouble(bean.getUnitPrice()));
            SpannableStringUtil.setBlueSquareUnit(mArea.getContent(),
                    MathUtils.parseDouble(bean.getTotalArea()));

            mDecoration.setText(bean.getRenovation());
            mCapacity.setText(bean.getStationNumber());

            if(bean.isFollow()){
                mTbFocus.setSelected(true);
            }else {
                mTbFocus.setSelected(false);
            }

            // Only the applied case updates mBuildingOperation; nothing here resets it when
            // isApply() is false.
            if(bean.isApply()){
                mBuildingOperation.applied();
            }
        }
    }

    /**
     * HouseFollowEvent is posted before the null check, so listeners are told of a change even
     * when no ConcernBean came back. When a bean is present, its concern id is stored so a later
     * unfollow can pass it to cancelFollow.
     */
    @Override public void followSuccess(ConcernBean bean) {
        hideProgressDialog();
        EventBus.getDefault().post(new HouseFollowEvent());
        if (bean != null) {
            mTbFocus.setSelected(true);
            mApartmentDetailBean.setFollow(true);
            mApartmentDetailBean.setConcernId(bean.getConcernId());
        }
    }

    @Override public void followFailure(int code, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    /**
     * This is reached only after onClick sent cancelFollow, and onClick does that only when
     * mApartmentDetailBean is set.
     */
    @Override public void cancelFollowSuccess() {
        hideProgressDialog();
        EventBus.getDefault().post(new HouseFollowEvent());
        mTbFocus.setSelected(false);
        mApartmentDetailBean.setFollow(false);
    }

    @Override public void cancelFollowFailure(int code, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    /**
     * The pages are the carousel URLs. Tapping a page opens ImagePagerActivity over the same list,
     * starting at the tapped position.
     */
    private void initBanner() {
        if (mApartmentDetailBean != null) {
            mBanner.setPages(new CBViewHolderCreator<BuildingDetailBannerHolderView>() {
                @Override
                public BuildingDetailBannerHolderView createHolder() {
                    return new BuildingDetailBannerHolderView();
                }
            }, mApartmentDetailBean.getCarousels())
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(new int[] {
                            R.mipmap.oval_1_copy_2, R.mipmap.oval_1_copy
                    }).setOnItemClickListener(new OnItemClickListener() {
                @Override public void onItemClick(int position) {
                    ImagePagerActivity.startActivity(getContext(),
                            (ArrayList<String>) mApartmentDetailBean.getCarousels(), position);
                }
            });
        }
    }

    @Override public void getDataFail(int code, String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * These four ids match the click listeners that BuildingHouseActivity_ViewBinding attaches,
     * and all four forward here.
     */
    @OnClick({
            R.id.tb_focus, R.id.tb_share, R.id.tb_back, R.id.panorama_layout

    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.panorama_layout:
                gotoPanorama();
                break;
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_share:
                displayRewardShareDialog();
                break;
            // Login is checked before the bean, so an anonymous tap always goes to login. The
            // stored follow flag chooses the request: if already followed, the concern id goes to
            // cancelFollow; otherwise the apartment id goes to followHouse. The matching callback
            // then flips the flag.
            case R.id.tb_focus:
                if(!ZuaUser.getInstance().isLogin()){
                    startActivity(ZuaLoginActivity.class);
                    return;
                }
                if(mApartmentDetailBean != null){
                    if(mApartmentDetailBean.isFollow()){
                        showProgressDialog("正在取消关注");
                        mvpPresenter.cancelFollow(mApartmentDetailBean.getConcernId());
                    }else{
                        showProgressDialog("正在关注");
                        mvpPresenter.followHouse(mApartmentDetailBean.getId());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the data has loaded, and also when the panorama list is null or empty.
     */
    private void gotoPanorama() {
        if(mApartmentDetailBean == null){
            return;
        }
        if(mApartmentDetailBean.getPanorama() != null && !mApartmentDetailBean.getPanorama().isEmpty()){
            ImagePagerActivity.startActivity(this, (ArrayList<String>) mApartmentDetailBean.getPanorama());
        }
    }

    /**
     * Sharing needs a non-empty share link, mansion name, area and unit price; if any is missing,
     * the can_not_share toast is shown instead. The card text joins area and unit price, so area
     * "120" and price "5" give 面积:120㎡|单价:5元. The image falls back to the launcher icon when there
     * is no banner URL.
     */
    private void displayRewardShareDialog() {
        if(mApartmentDetailBean == null){
            ToastUtils.showToast(R.string.can_not_share);
            return;
        }
        if(TextUtils.isEmpty(mApartmentDetailBean.getShareLink())
                || TextUtils.isEmpty(mApartmentDetailBean.getMansionName())
                || TextUtils.isEmpty(mApartmentDetailBean.getTotalArea())
                || TextUtils.isEmpty(mApartmentDetailBean.getUnitPrice())){
            ToastUtils.showToast(R.string.can_not_share);
            return;
        }

        UMImage image;
        if(!TextUtils.isEmpty(mApartmentDetailBean.getMansionBanner())){
            image = new UMImage(getContext(),mApartmentDetailBean.getMansionBanner());
        }else {
            image = new UMImage(getContext(),R.mipmap.ic_launcher);
        }
        final UMWeb mWeb = new UMWeb(mApartmentDetailBean.getShareLink(),mApartmentDetailBean.getMansionName(),
                "面积:"+mApartmentDetailBean.getTotalArea()+"㎡"+"|单价:"+mApartmentDetailBean.getUnitPrice()+"元", image);

        // The dialog and its listener are built on first use and reused on later taps. Each button
        // shares mWeb to its SHARE_MEDIA platform, with umShareListener as the callback.
        if(mRewardShareDialog == null){
            mRewardShareDialog = new RewardShareDialog(getContext());
            mRewardShareDialog.setOnShareClickListener(new RewardShareDialog.OnShareClickListener() {
                @Override
                public void onShareToWechat() {
                    new ShareAction(BuildingHouseActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(mWeb)
                            .setCallback(umShareListener).share();
                }

                @Override
                public void onShareToWechatCircle() {
                    new ShareAction(BuildingHouseActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(mWeb)
                            .setCallback(umShareListener).share();
                }

                @Override
                public void onShareToSina() {
                    new ShareAction(BuildingHouseActivity.this)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .withMedia(mWeb)
                            .setCallback(umShareListener).share();
                }
            });
        }

        mRewardShareDialog.show();
    }

    /**
     * Results are passed on to UMShareAPI so the share SDK can finish a share that left this
     * screen and then report the outcome to umShareListener.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built once and reused. Online consulting requires login. Phone consulting shows an error
     * toast when the data is not loaded and dials only when a phone number is present.
     */
    private void displayConsultDialog() {
        if (mConsultDialog == null) {
            mConsultDialog = new ConsultDialog(this);
            mConsultDialog.setOnConsultClickListener(new ConsultDialog.OnConsultClickListener() {
                @Override public void onConsultOnline() {
                    if (ZuaUser.getInstance().isLogin()) {
                        KefuActivity.startActivity(BuildingHouseActivity.this);
                    } else {
                        startActivity(ZuaLoginActivity.class);
                    }
                }

                @Override public void onConsultTelPhone() {
                    if(mApartmentDetailBean == null){
                        ToastUtils.showToast("客服失联,请稍后再尝试~");
                        return;
                    }
                    if (!TextUtils.isEmpty(mApartmentDetailBean.getTelePhone())) {
                        AppUtils.openCallService(BuildingHouseActivity.this,mApartmentDetailBean.getTelePhone());

                    }
                }
            });
        }
        mConsultDialog.show();
    }

    /**
     * The dialog is created once, but its price, explanation and listener are set again from the
     * current bean on every call. Free booking opens SubscribeLookingHouseActivity; charged
     * booking opens ChargeSubscribeLookingHouseActivity and also passes the apply price. Both
     * dismiss the dialog only when the bean is set.
     */
    private void displaySubscribeDialog() {
        if (mSubscribeDialog == null) {
            mSubscribeDialog = new SubscribeDialog(this);
        }
        if(mApartmentDetailBean != null){
            mSubscribeDialog.setApplyMoney(mApartmentDetailBean.getApplyPrice());
            mSubscribeDialog.setApplyExplain(mApartmentDetailBean.getApplyExplain());
        }
        mSubscribeDialog.setOnSubscribeOnClickListener(
                new SubscribeDialog.OnSubscribeOnClickListener() {
                    @Override public void onFreeSubscribe() {
                        if(mApartmentDetailBean != null){
                            SubscribeLookingHouseActivity.startActivity(BuildingHouseActivity.this,mApartmentDetailBean,
                                    mApartmentDetailBean.getMansionId(),mApartmentDetailBean.getMansionName(),
                                    mApartmentDetailBean.getMansionBanner(),mApartmentDetailBean.getMansionRegion());
                            mSubscribeDialog.dismiss();
                        }

                    }

                    @Override public void onChargeSubscribe() {
                        if(mApartmentDetailBean != null){
                            ChargeSubscribeLookingHouseActivity.startActivity(BuildingHouseActivity.this,mApartmentDetailBean,
                                    mApartmentDetailBean.getMansionId(),mApartmentDetailBean.getMansionName(),
                                    mApartmentDetailBean.getMansionBanner(),mApartmentDetailBean.getMansionRegion(),
                                    mApartmentDetailBean.getApplyPrice());
                            mSubscribeDialog.dismiss();
                        }
                    }
                });
        mSubscribeDialog.show();
    }

    /**
     * A successful booking clears the flag so that onResume reloads the detail, which picks up the
     * applied state.
     */
    @Subscribe
    public void onEvent(SubscribeSuccessEvent event) {
        mHasLoadOnce = false;
    }

    /**
     * After a login, the detail is reloaded on the next resume so that user-specific fields such
     * as the follow state are refreshed.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        mHasLoadOnce = false;
    }


    /**
     * Pairs with the register call in onCreate.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
