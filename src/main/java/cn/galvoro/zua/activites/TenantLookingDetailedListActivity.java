/*
 * Shows one tenant viewing request or contract order and the actions allowed on it. The id and
 * kind read from the launching intent decide, in loadData, which presenter query runs. The
 * presenter answers through addDetailed, which fills the status, tenant, house, deposit and demand
 * views and then rebuilds the row of action buttons from the same status code. Clicks on the
 * contact, chat and house views go through onClick, and the buttons open other screens or the
 * confirm dialog. The screen registers on the EventBus in onCreate and unregisters in onDestroy,
 * and every event it receives runs loadData again.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.OrderDetailBean;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.conversation.ChatActivity;
import cn.galvoro.zua.event.CounselorRecordStateChangeEvent;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.mvp.tenantLookingDetail.TenantLookingDetailedPresenter;
import cn.galvoro.zua.mvp.tenantLookingDetail.TenantLookingDetailedView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TenantLookingDetailedListActivity extends LoadingActivity<TenantLookingDetailedPresenter> implements TenantLookingDetailedView {

    /**
     * Intent keys shared by startActivity and initViews; the two must stay in step or the extras
     * are not found.
     */
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TYPE = "type";
    @BindView(R.id.sub_house)
    TextView mSubHouse;
    @BindView(R.id.layout_house)
    LinearLayout mLayoutHouse;
    @BindView(R.id.looking_status)
    TextView mLookingStatus;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.contact)
    ImageView mContact;
    @BindView(R.id.exchange)
    ImageView mExchange;
    @BindView(R.id.house_image)
    ImageView mHouseImage;
    @BindView(R.id.house_name)
    TextView mHouseName;
    @BindView(R.id.house_address)
    TextView mHouseAddress;
    @BindView(R.id.sub_time)
    TextView mSubTime;
    private CommonDialog mCommonDialog;

    @BindView(R.id.sub_deposit)
    TextView mSubDeposit;
    @BindView(R.id.sub_looking_time)
    TextView mSubLookingTime;
    @BindView(R.id.sub_order_number)
    TextView mSubOrderNumber;
    @BindView(R.id.district)
    GroupEditText mDistrict;
    @BindView(R.id.area_unit)
    GroupEditText mAreaUnit;
    @BindView(R.id.demand)
    GroupEditText mDemand;
    @BindView(R.id.demand_layout)
    LinearLayout mDemandLayout;
    @BindView(R.id.looking_operation_layout)
    LinearLayout mLookingOperationLayout;
    @BindView(R.id.looking_status_hint)
    TextView mLookingStatusHint;

    /**
     * Order or application id from the intent, also passed unchanged to the make-order,
     * sign-contract and follow-up screens; it stays 0 when the intent has no "data" extra.
     */
    private int mOrderId;
    /**
     * Holds TYPE_BY_HOUSE or TYPE_BY_CONTRACT and chooses the query, the status texts and the
     * button set. Without the "data" extra it stays 0 and so acts as TYPE_BY_HOUSE; with the
     * "data" extra but no "type" extra it becomes -1 and loadData requests nothing.
     */
    private int mType;
    public static final int TYPE_BY_HOUSE = 0;
    public static final int TYPE_BY_CONTRACT = 1;

    /**
     * Last detail from the presenter, null until addDetailed receives a non-null bean, which is
     * why the click handlers test it first. The button listeners read it unchecked because
     * addButton only creates them after it is set.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Request code handed to startActivityForResult so the caller can recognise this screen in
     * onActivityResult.
     */
    public static final int REQUEST_LOOKING = 112;

    /**
     * Opens the screen for a result, packing the id and type into the extras that initViews reads.
     */
    public static void startActivity(Activity activity, int id, int type) {
        Intent intent = new Intent(activity, TenantLookingDetailedListActivity.class);
        intent.putExtra(EXTRA_DATA, id);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_LOOKING);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_looking_detailed_list1;
    }

    /**
     * Delegates to loadData, the same path the state-change event takes.
     */
    @Override
    protected void load() {
        loadData();
    }

    /**
     * Binds the annotated view fields, then reads the intent extras into mOrderId and mType, which
     * loadData depends on.
     */
    @Override
    protected void initContentView() {
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected TenantLookingDetailedPresenter createPresenter() {
        return new TenantLookingDetailedPresenter(this);
    }

    private void initViews() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_DATA)) {
            mOrderId = getIntent().getIntExtra(EXTRA_DATA, -1);
            mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        }
    }

    /**
     * Contract orders use the contract-detail query and house requests the application-detail
     * query; both answer through addDetailed or getDataFail. Any other type value sends no
     * request.
     */
    private void loadData() {
        if (mType == TYPE_BY_CONTRACT) {
            mvpPresenter.getContractDetailsById(mOrderId);
        } else if (mType == TYPE_BY_HOUSE) {
            mvpPresenter.getApplyDetailsById(mOrderId);
        }
    }

    /**
     * Rebuilds the action row from mOrderDetailBean. Clearing first matters because addDetailed
     * runs again after every state-change event, and without it buttons would pile up. House
     * requests in status 0-2 get make-order, follow-up and confirm; 3-4 get follow-up and
     * launch-signed; any other code, such as 10, leaves only the owner button if shown. Contract
     * orders get follow-up and sign-contracts whatever the status.
     */
    private void addButton() {
        mLookingOperationLayout.removeAllViews();
        if (mOrderDetailBean.isSeeOwner()) {
            Button ownerInfo = createButton(getResources().getString(R.string.owner_info));
            ownerInfo.setOnClickListener(new OwnerInfoListener());
            mLookingOperationLayout.addView(ownerInfo);
        }
        if (mType == TYPE_BY_HOUSE) {
            // statuses 0-2: not yet viewed; 3-4: viewed
            if (mOrderDetailBean.getStauts() == 2 || mOrderDetailBean.getStauts() == 0 || mOrderDetailBean.getStauts() == 1) {
                Button makeOrder = createButton(getResources().getString(R.string.make_new_order));
                makeOrder.setOnClickListener(new CreateOrderListener());
                mLookingOperationLayout.addView(makeOrder);
                addFollowBtn();

                Button confirmLooking = createButton(getResources().getString(R.string.confirm_looking));
                confirmLooking.setOnClickListener(new ConfirmLookingListener());
                mLookingOperationLayout.addView(confirmLooking);
            } else if (mOrderDetailBean.getStauts() == 3 || mOrderDetailBean.getStauts() == 4) {

                addFollowBtn();

                Button launchSigned = createButton(getResources().getString(R.string.launch_signed));
                launchSigned.setOnClickListener(new LaunchSignedListener());
                mLookingOperationLayout.addView(launchSigned);
            }
        } else if (mType == TYPE_BY_CONTRACT) {
            addFollowBtn();

            Button signContracts = createButton(getResources().getString(R.string.sign_contracts));
            signContracts.setOnClickListener(new SignContractsListener());
            mLookingOperationLayout.addView(signContracts);
        }

    }

    /**
     * Appends the follow-up button, which opens the follow-up record list for mOrderId.
     */
    private void addFollowBtn() {
        Button followUpRecords = createButton(getResources().getString(R.string.follow_up_records));
        followUpRecords.setOnClickListener(new FollowListener());
        mLookingOperationLayout.addView(followUpRecords);
    }

    /**
     * Builds one action button. The weight of 1 shares the row's space equally among however many
     * buttons addButton adds; the height is 48 dp converted to pixels, while the margins of 5 are
     * raw pixels because setMargins takes pixels.
     */
    private Button createButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(getResources().getColor(R.color.col_555555));
        button.setTextSize(14f);
        button.setBackgroundColor(getResources().getColor(R.color.col_ffffff));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(TenantLookingDetailedListActivity.this, 48f), 1f);
        params.setMargins(5, 0, 5, 0);
        button.setLayoutParams(params);
        return button;
    }


    /**
     * Presenter callback with the fetched detail. onLoadingSuccess runs even for a null bean,
     * after which nothing is filled. The status texts depend on mType and the status code: a
     * contract in status 5 shows the rejection label with its failure reason formatted into the
     * hint; a house request in status 10 shows the cancelled label and hides the hint; codes
     * outside these lists leave the previous texts.
     */
    @Override
    public void addDetailed(OrderDetailBean orderDetailBean) {
        onLoadingSuccess();
        if (orderDetailBean != null) {
            mOrderDetailBean = orderDetailBean;
            if (mType == TYPE_BY_HOUSE) {
                if (mOrderDetailBean.getStauts() == 2 || mOrderDetailBean.getStauts() == 0 || mOrderDetailBean.getStauts() == 1) {
                    mLookingStatus.setText(getResources().getString(R.string.wait_looking));
                    mLookingStatusHint.setText(getResources().getString(R.string.wait_looking_hint_2));
                } else if (mOrderDetailBean.getStauts() == 3 || mOrderDetailBean.getStauts() == 4) {
                    mLookingStatus.setText(getResources().getString(R.string.already_looking));
                    mLookingStatusHint.setText(getResources().getString(R.string.already_looking_hint));
                } else if (mOrderDetailBean.getStauts() == 10) {
                    mLookingStatus.setText(getResources().getString(R.string.already_cancel));
                    mLookingStatusHint.setVisibility(View.GONE);
                }
            } else if (mType == TYPE_BY_CONTRACT) {
                if (mOrderDetailBean.getStauts() == 1) {
                    mLookingStatus.setText(getResources().getString(R.string.audit));
                    mLookingStatusHint.setText(getResources().getString(R.string.audit_hint));
                } else if (mOrderDetailBean.getStauts() == 2) {
                    mLookingStatus.setText(getResources().getString(R.string.waiting_payment));
                    mLookingStatusHint.setText(getResources().getString(R.string.waiting_payment_hint));
                } else if (mOrderDetailBean.getStauts() == 3) {
                    mLookingStatus.setText(getResources().getString(R.string.waiting_loan));
                    mLookingStatusHint.setText(getResources().getString(R.string.waiting_loan_hint));
                } else if (mOrderDetailBean.getStauts() == 4) {
                    mLookingStatus.setText(getResources().getString(R.string.lending_complete));
                    mLookingStatusHint.setText(getResources().getString(R.string.lending_complete_hint));
                } else if (mOrderDetailBean.getStauts() == 5) {
                    mLookingStatus.setText(getResources().getString(R.string.audit_no_through));
                    mLookingStatusHint.setText(String.format(getResources().getString(R.string.audit_no_through_hint), orderDetailBean.getFailureReason()));
                }
            }

            // The avatar is drawn rounded, with the default avatar as both placeholder and error
            // image.
            ImageLoader.getInstance().displayImage(mAvatar, mOrderDetailBean.getTenantsAvatar(), ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
            ImageLoader.getInstance().displayImage(mHouseImage, mOrderDetailBean.getMansionBanner());
            mLayoutHouse.setVisibility(View.VISIBLE);

            // The detail status picks one of three layouts: 2 shows the tenant but a pending-house
            // text and "--" for the unit, 1 shows the house but a pending-counselor text in place
            // of a name, and any other value shows both. The contact and chat icons are made
            // visible only for 2 and the default case.
            if (mOrderDetailBean.getDetailStauts() == 2) {
                mName.setText(mOrderDetailBean.getTenantsName());
                mHouseName.setText(getString(R.string.on_allot_house_resource));
                mHouseAddress.setVisibility(View.GONE);
                mHouseAddress.setText(mOrderDetailBean.getMansionAddress());
                mExchange.setVisibility(View.VISIBLE);
                mContact.setVisibility(View.VISIBLE);
                mSubHouse.setText("--");
            } else if (mOrderDetailBean.getDetailStauts() == 1) {
                mName.setText(getString(R.string.on_allot_consultant));
                mHouseName.setText(mOrderDetailBean.getMansionName());
                mHouseAddress.setText(mOrderDetailBean.getMansionAddress());
                // Joins the unit fields; for unit number A1, area 80, renovation R and unit price
                // 5 the text reads "A1  80㎡R  5元/㎡/月", with no separator between area and
                // renovation.
                mSubHouse.setText(mOrderDetailBean.getApartmentUnitNumber() + "  " + mOrderDetailBean.getApartmentArea() + "㎡" + mOrderDetailBean.getApartmentRenovation() + "  " + mOrderDetailBean.getApartmentUnitPrice() + "元/㎡/月");
            } else {
                mName.setText(mOrderDetailBean.getTenantsName());
                mHouseName.setText(mOrderDetailBean.getMansionName());
                mHouseAddress.setText(mOrderDetailBean.getMansionAddress());
                mExchange.setVisibility(View.VISIBLE);
                mContact.setVisibility(View.VISIBLE);
                mSubHouse.setText(mOrderDetailBean.getApartmentUnitNumber() + "  " + mOrderDetailBean.getApartmentArea() + "㎡" + mOrderDetailBean.getApartmentRenovation() + "  " + mOrderDetailBean.getApartmentUnitPrice() + "元/㎡/月");
            }

            mSubTime.setText(mOrderDetailBean.getCreateTime());
            // Free requests show the free label in blue; otherwise the apply money is shown as a
            // plain number in red.
            if (mOrderDetailBean.isFree()) {
                mSubDeposit.setText(R.string.free);
                mSubDeposit.setTextColor(getResources().getColor(R.color.col_3399FF));
            } else {
                mSubDeposit.setText(String.valueOf(mOrderDetailBean.getApplyMoney()));
                mSubDeposit.setTextColor(getResources().getColor(R.color.col_FF6060));
            }
            mSubLookingTime.setText(mOrderDetailBean.getApplyTime());
            mSubOrderNumber.setText(mOrderDetailBean.getOrderNumber());

            // The demand rows are shown only for apply target 2, and getApplyArea must then be
            // non-null or the getName call throws.
            if (mOrderDetailBean.getApplyTarget() == 2) {
                mDemandLayout.setVisibility(View.VISIBLE);
                mDistrict.setText(mOrderDetailBean.getApplyRegion());
                mAreaUnit.setText(mOrderDetailBean.getApplyArea().getName());
                mDemand.setText(mOrderDetailBean.getApplyRemarks());
            }

            addButton();
        }
    }

    /**
     * After confirming, the state-change event reloads this screen (see onEvent), so the status
     * and buttons move to the viewed set, and the counselor's record lists with it.
     */
    @Override
    public void onConfirmSuccess() {
        EventBus.getDefault().post(new CounselorRecordStateChangeEvent());
    }

    @Override
    public void auditSuccess() {

    }


    /**
     * Shows the message as a toast and hands the status to LoadingActivity's failure handling.
     */
    @Override
    public void getDataFail(int status, String msg) {
        ToastUtils.showToast(msg);
        onLoadingFailure(status, msg);
    }

    /**
     * Reached through the debouncing listeners set by the ViewBinding class. The house card does
     * nothing before data arrives; for detail status 2, where no house is assigned yet, it shows
     * the pending text instead of opening the building page.
     */
    @OnClick({R.id.contact, R.id.exchange, R.id.house_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact:
                contact();
                break;
            case R.id.exchange:
                exchange();
                break;
            case R.id.house_layout:
                if (null != mOrderDetailBean) {
                    if (mOrderDetailBean.getDetailStauts() == 2) {
                        ToastUtils.showToast(getString(R.string.on_allot_house_resource));
                    } else {
                        BuildingDetailActivity.startActivity(getContext(), mOrderDetailBean.getMansionId());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shares mCommonDialog with contact; each call resets buttons, message and handler before
     * showing, so the dialog never keeps the other action's handler. Confirm sends the bean id to
     * the presenter, which reports back through onConfirmSuccess.
     */
    private void confirmLooking() {
        if (null != mOrderDetailBean) {
            if (null == mCommonDialog) {
                mCommonDialog = new CommonDialog(this);
            }
            mCommonDialog.setNegativeButton(R.string.cancel).setPositiveButton(R.string.confirm);
            mCommonDialog.setMessage(R.string.confirm_complete_looking);
            mCommonDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                @Override
                public void confirm() {
                    IDBody body = new IDBody(String.valueOf(mOrderDetailBean.getId()));
                    mvpPresenter.confirmLooking(body);
                }

                @Override
                public void cancel() {

                }
            }).show();
        }
    }

    /**
     * Shows the tenant phone number in the shared dialog and dials it on confirm through
     * AppUtils.openCallService.
     */
    private void contact() {
        if (null != mOrderDetailBean) {
            if (null == mCommonDialog) {
                mCommonDialog = new CommonDialog(this);
            }
            mCommonDialog.setNegativeButton(R.string.cancel).setPositiveButton(R.string.call);
            mCommonDialog.setMessage(mOrderDetailBean.getTenantsPhone());
            mCommonDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                @Override
                public void confirm() {
                    AppUtils.openCallService(TenantLookingDetailedListActivity.this, mOrderDetailBean.getTenantsPhone());
                }

                @Override
                public void cancel() {

                }
            }).show();

        }
    }

    /**
     * Opens a chat only when the bean has a non-empty chat target id, passing the tenant name and
     * avatar with it; a missing bean or id gives an error toast.
     */
    private void exchange() {
        if (null != mOrderDetailBean && !TextUtils.isEmpty(mOrderDetailBean.getChatTargetId())) {
            ChatActivity.startActivity(getContext(), new User(mOrderDetailBean.getChatTargetId(), mOrderDetailBean.getTenantsName(), mOrderDetailBean.getTenantsAvatar()));
        } else {
            ToastUtils.showToast("操作失败,数据异常~");
        }
    }


    /**
     * Unregisters to match the registration in onCreate, so events stop reaching a destroyed
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registering here, after super.onCreate, lets onEvent receive events for the whole life of
     * the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so loadData runs there; it reloads with the same id and type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CounselorRecordStateChangeEvent event) {
        loadData();
    }

    /**
     * Opens the owner screen in show mode; the owner id is a string in the bean and is converted
     * with MathUtils.parseInt.
     */
    class OwnerInfoListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            OwnerInfoActivity.startActivity(getContext(), MathUtils.parseInt(mOrderDetailBean.getOwnerId()), mOrderDetailBean.getApartmentId(), OwnerInfoActivity.TYPE_SHOW);
        }
    }

    /**
     * Passes mOrderId from the intent, not the bean id, together with the tenant's name and phone.
     */
    class CreateOrderListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            MakeOrderActivity.startActivity(getContext(), mOrderId, mOrderDetailBean.getTenantsName(), mOrderDetailBean.getTenantsPhone());
        }
    }

    /**
     * Routes to confirmLooking, which asks in a dialog before any request is sent.
     */
    class ConfirmLookingListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            confirmLooking();
        }
    }

    /**
     * Passes the activity itself and mOrderId to SignContractsActivity.
     */
    class SignContractsListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            SignContractsActivity.startActivity(TenantLookingDetailedListActivity.this, mOrderId);
        }
    }

    /**
     * Passes the bean id and building id as strings, the building name, and the owner id parsed to
     * int.
     */
    class LaunchSignedListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            LaunchSignedActivity.startActivity(getContext(), String.valueOf(mOrderDetailBean.getId()), String.valueOf(mOrderDetailBean.getMansionId()), mOrderDetailBean.getMansionName(), MathUtils.parseInt(mOrderDetailBean.getOwnerId()));
        }
    }

    class FollowListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FollowUpRecordsActivity.startActivity(getContext(), mOrderId);
        }
    }
}
