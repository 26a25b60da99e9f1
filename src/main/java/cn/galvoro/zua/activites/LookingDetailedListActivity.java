/*
 * Shows the details of one viewing-appointment order, identified by an int id passed through
 * startActivity. initContentView binds the views and reads the id, and load asks the presenter for
 * the order. The presenter answers through addData, which fills the views from status codes and
 * rebuilds the action buttons, or through getDataFail. Cancelling runs through a confirm dialog to
 * the presenter. cancelSubscribeSuccess reloads the order and posts LookingRecordStateChangeEvent,
 * and an EvaluateEvent on the bus also triggers a reload. initContentView must run before load, or
 * the request goes out with mOrderId still 0.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.bean.OrderDetailBean;
import cn.galvoro.zua.conversation.ChatActivity;
import cn.galvoro.zua.event.EvaluateEvent;
import cn.galvoro.zua.event.LookingRecordStateChangeEvent;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.mvp.lookingDetail.LookingDetailView;
import cn.galvoro.zua.mvp.lookingDetail.LookingDetailedPresenter;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.SpannableStringUtil;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：订单详情页面
 */
public class LookingDetailedListActivity extends LoadingActivity<LookingDetailedPresenter> implements LookingDetailView {

    @BindView(R.id.looking_status)
    TextView mLookingStatus;//预约状态
    /**
     * Hidden on every successful load in addData.
     */
    @BindView(R.id.looking_status_hint)
    TextView mLookingStatusHint;
    @BindView(R.id.name)
    TextView mName;//昵称
    @BindView(R.id.exchange)
    ImageView mExchange;
    @BindView(R.id.contact)
    ImageView mContact;
    @BindView(R.id.img_right_arrow)
    ImageView mImgRightArrow;
    @BindView(R.id.avatar)
    ImageView mAvatar;//头像
    @BindView(R.id.house_image)
    ImageView mHouseImage;
    @BindView(R.id.house_name)
    TextView mHouseName;
    @BindView(R.id.house_address)
    TextView mHouseAddress;
    @BindView(R.id.house_layout)
    RelativeLayout mHouseLayout;
    @BindView(R.id.sub_time)
    TextView mSubTime;//预约时间
    @BindView(R.id.sub_deposit)
    TextView mSubDeposit;//预约定金
    @BindView(R.id.sub_looking_time)
    TextView mSubLookingTime;//预约看房时间
    @BindView(R.id.sub_order_number)
    TextView mSubOrderNumber;//预约订单号
    @BindView(R.id.district)
    GroupEditText mDistrict;//行政区
    @BindView(R.id.area_unit)
    GroupEditText mAreaUnit;//所在商圈
    @BindView(R.id.demand)
    GroupEditText mDemand;//需求
    @BindView(R.id.demand_layout)
    LinearLayout mDemandLayout;//需求布局
    @BindView(R.id.looking_operation_layout)
    LinearLayout mLookingOperationLayout;//操作区：放置预约操作的相关按钮
    @BindView(R.id.sub_house)
    TextView mSubHouse;
    /**
     * Section showing the apartment summary; addData makes it visible on each successful load.
     */
    @BindView(R.id.layout_house)
    LinearLayout mLayoutHouse;
    /**
     * Created on the first cancel tap and reused afterwards; cancelSubscribe attaches a fresh
     * listener before each show.
     */
    private CommonDialog mCancelDialog;
    /**
     * Built once, so its message keeps the consultant phone of the order loaded when the dialog
     * was first opened.
     */
    private CommonDialog mCallServiceDialog;
    /**
     * Latest order from addData; null until the first non-null result arrives, and the chat and
     * house-layout clicks check for that.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Stays 0 when the launching intent carries no EXTRA_DATA.
     */
    private int mOrderId;
    private static final String EXTRA_DATA = "data";

    /**
     * Puts orderId under EXTRA_DATA, which initViews reads back.
     */
    public static void startActivity(Context context, int orderId) {
        Intent intent = new Intent(context, LookingDetailedListActivity.class);
        intent.putExtra(EXTRA_DATA, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEvent receive EvaluateEvent; the unregister in onDestroy stops
        // the bus from holding and calling this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void load() {
        loadData();
    }

    @Override
    protected void initContentView() {
        // Binding must happen before any view field is touched, including in addData.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_DATA)) {
            mOrderId = getIntent().getIntExtra(EXTRA_DATA, -1);
        }
    }

    private void loadData() {
        // The presenter replies asynchronously through addData on success or getDataFail on error.
        mvpPresenter.getContractDetailsById(mOrderId);
    }

    @Override
    protected LookingDetailedPresenter createPresenter() {
        return new LookingDetailedPresenter(this);
    }


    @Override
    public void cancelSubscribeSuccess() {
        // Reloading refreshes the status text and buttons, since a cancelled order (status 10)
        // gets no action button. The posted event informs other subscribers that a record's state
        // changed.
        loadData();
        EventBus.getDefault().post(new LookingRecordStateChangeEvent());
    }

    @Override
    public void cancelSubscribeFailure(int errorCode, String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void addData(OrderDetailBean data) {
        // The loading state is cleared even when data is null, in which case no view is filled.
        onLoadingSuccess();
        if (data != null) {
            mOrderDetailBean = data;
            mLookingStatusHint.setVisibility(View.GONE);
            // Status mapping: 0, 1 and 2 show on_subscribe, 3 shows comment, 4 shows
            // already_success and 10 shows already_cancel. Any other code leaves the previous text
            // in place.
            if (mOrderDetailBean.getStauts() == 0 || mOrderDetailBean.getStauts() ==
                    1 || mOrderDetailBean.getStauts() == 2) {
                mLookingStatus.setText(getResources().getString(R.string.on_subscribe));
            } else if (mOrderDetailBean.getStauts() == 3) {
                mLookingStatus.setText(getResources().getString(R.string.comment));
            } else if (mOrderDetailBean.getStauts() == 4) {
                mLookingStatus.setText(getResources().getString(R.string.already_success));
            } else if (mOrderDetailBean.getStauts() == 10) {//咨询已取消
                mLookingStatus.setText(getResources().getString(R.string.already_cancel));
            }
            ImageLoader.getInstance().displayImage(mAvatar, mOrderDetailBean.getConsultantAvatar(), ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap
                    .default_avatar));
            ImageLoader.getInstance().displayImage(mHouseImage, mOrderDetailBean.getMansionBanner());
            mLayoutHouse.setVisibility(View.VISIBLE);
            // Detail status 2 means the consultant is known but the house is not. The consultant
            // name is shown, the house name comes from SpannableStringUtil, the address is hidden
            // and the unit summary reads "--".
            if (mOrderDetailBean.getDetailStauts() == 2) {//房源待分配
                mName.setText(mOrderDetailBean.getConsultantName());
                SpannableStringUtil.allotHousing(mHouseName);
                mHouseAddress.setVisibility(View.GONE);
                mHouseAddress.setText(mOrderDetailBean.getMansionAddress());
                mExchange.setVisibility(View.VISIBLE);
                mContact.setVisibility(View.VISIBLE);
                mSubHouse.setText("--");
            } else if (mOrderDetailBean.getDetailStauts() == 1) {//待分配
                SpannableStringUtil.allotConsultant(mName);
                mHouseName.setText(mOrderDetailBean.getMansionName());
                mHouseAddress.setText(mOrderDetailBean.getMansionAddress());
                // The summary joins unit number, area with ㎡, renovation and monthly unit price.
                // For example, "A101", 200, "精装" and 5 give "A101  200㎡精装  5元/㎡/月".
                mSubHouse.setText(mOrderDetailBean.getApartmentUnitNumber() + "  " + mOrderDetailBean.getApartmentArea() + "㎡" + mOrderDetailBean.getApartmentRenovation() + "  " + mOrderDetailBean.getApartmentUnitPrice() + "元/㎡/月");
                mExchange.setVisibility(View.GONE);
                mContact.setVisibility(View.GONE);
            } else {
                mName.setText(mOrderDetailBean.getConsultantName());
                mHouseName.setText(mOrderDetailBean.getMansionName());
                mHouseAddress.setText(mOrderDetailBean.getMansionAddress());
                mExchange.setVisibility(View.VISIBLE);
                mContact.setVisibility(View.VISIBLE);
                mSubHouse.setText(mOrderDetailBean.getApartmentUnitNumber() + "  " + mOrderDetailBean.getApartmentArea() + "㎡" + mOrderDetailBean.getApartmentRenovation() + "  " + mOrderDetailBean.getApartmentUnitPrice() + "元/㎡/月");
            }
            mSubTime.setText(mOrderDetailBean.getCreateTime());
            // A free booking shows the free label in blue; otherwise the deposit amount from
            // getApplyMoney is shown as plain text in red.
            if (mOrderDetailBean.isFree()) {
                mSubDeposit.setText(R.string.free);
                mSubDeposit.setTextColor(getResources().getColor(R.color.col_3399FF));
            } else {
                mSubDeposit.setText(String.valueOf(mOrderDetailBean.getApplyMoney()));
                mSubDeposit.setTextColor(getResources().getColor(R.color.col_FF6060));
            }
            mSubLookingTime.setText(mOrderDetailBean.getApplyTime());
            mSubOrderNumber.setText(mOrderDetailBean.getOrderNumber());
            // Runs after mOrderDetailBean is assigned above, because addButton reads its status.
            addButton();
        }
    }

    private void addButton() {
        // Clearing first keeps repeated loads, such as after a cancel or an evaluation, from
        // stacking duplicate buttons.
        mLookingOperationLayout.removeAllViews();
        // Statuses 0 to 2 get a cancel button and status 3 gets an evaluate button. Statuses 4, 10
        // and any others leave the area empty.
        if (mOrderDetailBean.getStauts() == 0 || mOrderDetailBean.getStauts() ==
                1 || mOrderDetailBean.getStauts() == 2) {
            Button cancel = createButton(getResources().getString(R.string.cancel_subscribe));
            cancel.setOnClickListener(new CancelListener());
            mLookingOperationLayout.addView(cancel);
        } else if (mOrderDetailBean.getStauts() == 3) {
            Button evaluate = createButton(getResources().getString(R.string.evaluate));
            evaluate.setOnClickListener(new EvaluateListener());
            mLookingOperationLayout.addView(evaluate);
        }
    }

    /**
     * Inner, non-static class so the click can reach the activity's cancelSubscribe.
     */
    class CancelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            cancelSubscribe();
        }
    }

    class EvaluateListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // EvaluateActivity receives a LookingRecordBean carrying only this order's id.
            LookingRecordBean lookingRecordBean = new LookingRecordBean();
            lookingRecordBean.setId(mOrderDetailBean.getId());
            EvaluateActivity.startActivity(getContext(), lookingRecordBean);
        }
    }

    /**
     * Sizes the button at 96×48 dp converted to pixels for the device density. setTextSize(14) is
     * interpreted in sp.
     */
    private Button createButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(getResources().getColor(R.color.col_ffffff));
        button.setTextSize(14);
        button.setBackgroundColor(getResources().getColor(R.color.col_344996));
        button.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 96), DensityUtil.dp2px(this, 48)));
        return button;
    }

    @Override
    public void getDataFail(int errorCode, String errorMessage) {
        // Shows the message as a toast and also hands the error to the loading base so it can show
        // its failure state.
        ToastUtils.showToast(errorMessage);
        onLoadingFailure(errorCode, errorMessage);
    }

    @OnClick({R.id.contact, R.id.exchange, R.id.house_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact:
                showCallServiceDialog();
                break;
            case R.id.exchange:
                // Opening chat needs a loaded order with a non-empty chat target id; otherwise a
                // data-error toast is shown.
                if (mOrderDetailBean != null && !TextUtils.isEmpty(mOrderDetailBean.getChatTargetId())) {
                    ChatActivity.startActivity(this, new User(mOrderDetailBean.getChatTargetId(), mOrderDetailBean.getConsultantName(), mOrderDetailBean.getConsultantAvatar()));
                } else {
                    ToastUtils.showToast("操作失败,数据异常~");
                }
                break;
            case R.id.house_layout:
                // Taps are ignored before any order has loaded. While the house is unassigned
                // (detail status 2), a toast is shown instead of the building page.
                if (mOrderDetailBean != null) {
                    if (mOrderDetailBean.getDetailStauts() == 2) {
                        ToastUtils.showToast(getString(R.string.on_allot_house_resource));
                    } else {
                        BuildingDetailActivity.startActivity(this, mOrderDetailBean.getMansionId());
                    }
                }
                break;
        }
    }

    private void cancelSubscribe() {
        // The message and buttons are set once. The confirm callback reads mOrderDetailBean only
        // when tapped, so it uses the order loaded at that moment.
        if (mCancelDialog == null) {
            mCancelDialog = new CommonDialog(this).setPositiveButton(R.string.confirm).setNegativeButton(R.string.cancel)
                    .setMessage(R.string.confirm_cancel_subscribe);
        }
        mCancelDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
            @Override
            public void confirm() {
                // The result returns through cancelSubscribeSuccess or cancelSubscribeFailure.
                mvpPresenter.cancelSubscribe(mOrderDetailBean.getId());
            }

            @Override
            public void cancel() {

            }
        });
        mCancelDialog.show();
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_looking_detailed_list1;
    }

    protected void showCallServiceDialog() {
        if (mCallServiceDialog == null) {
            mCallServiceDialog = new CommonDialog(this).setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.call).setMessage(mOrderDetailBean.getConsultantPhone()).setMessageIcon(R.mipmap.ic_poupu_call);
            mCallServiceDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                @Override
                public void confirm() {
                    // The phone is re-read and checked at tap time, so an empty number skips the
                    // dial.
                    if (!TextUtils.isEmpty(mOrderDetailBean.getConsultantPhone())) {
                        AppUtils.openCallService(LookingDetailedListActivity.this, mOrderDetailBean.getConsultantPhone());
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
        mCallServiceDialog.show();
    }

    /**
     * MAIN thread mode runs the reload on the UI thread. This reloads the order after an
     * evaluation completes elsewhere, so the status moves on from 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateEvent event) {
        loadData();
    }
}
