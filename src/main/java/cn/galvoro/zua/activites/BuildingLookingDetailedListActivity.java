/*
 * Shows the details of one order, either a viewing application or a contract, and lets the user
 * approve or reject a contract whose status is 1. startActivity puts an order id and a type into
 * the intent. onCreate binds the views, and initViews reads both extras and calls loadData, which
 * asks the presenter for contract or application details depending on the type. addDetailed
 * receives the loaded bean, fills the views from it and rebuilds the action buttons. Approving or
 * rejecting calls auditContract, and auditSuccess reloads the details and posts a
 * BuildingRecordStateChangeEvent on the default EventBus.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.OrderDetailBean;
import cn.galvoro.zua.event.BuildingRecordStateChangeEvent;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.mvp.tenantLookingDetail.TenantLookingDetailedPresenter;
import cn.galvoro.zua.mvp.tenantLookingDetail.TenantLookingDetailedView;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.TitleBar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import org.greenrobot.eventbus.EventBus;

public class BuildingLookingDetailedListActivity extends MvpActivity<TenantLookingDetailedPresenter> implements TenantLookingDetailedView {

    /**
     * The type decides which presenter request loadData sends and which status-to-text mapping
     * addDetailed uses. Any other value loads nothing.
     */
    public static final int TYPE_BY_HOUSE = 1;
    public static final int TYPE_BY_CONTRACT = 2;

    /**
     * Intent extra keys. EXTRA_DATA holds the order id, and initViews loads only when this extra
     * is present.
     */
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TYPE = "type";

    @BindView(R.id.looking_status)
    TextView mLookingStatus;
    @BindView(R.id.counselor_avatar)
    ImageView mCounselorAvatar;
    @BindView(R.id.counselor_name)
    TextView mCounselorName;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.tenant_avatar)
    ImageView mTenantAvatar;
    @BindView(R.id.tenant_name)
    TextView mTenantName;
    @BindView(R.id.house_image)
    ImageView mHouseImage;
    @BindView(R.id.house_name)
    TextView mHouseName;
    @BindView(R.id.house_address)
    TextView mHouseAddress;
    @BindView(R.id.sub_time)
    TextView mSubTime;
    @BindView(R.id.sub_deposit)
    TextView mSubDeposit;
    @BindView(R.id.sub_looking_time)
    TextView mSubLookingTime;
    @BindView(R.id.sub_order_number)
    TextView mSubOrderNumber;
    @BindView(R.id.looking_operation_layout)
    LinearLayout mLookingOperationLayout;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.sub_house)
    TextView mSubHouse;
    @BindView(R.id.layout_house)
    LinearLayout mLayoutHouse;

    /**
     * Both are read in initViews and fall back to -1 when an extra is absent. A type of -1 matches
     * neither constant, so loadData then sends no request.
     */
    private int mOrderId;
    private int mType;
    /**
     * Holds the last bean passed to addDetailed. It stays null until the first load, which is why
     * selectReason checks it.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Built on first use and reused afterwards, so its items come from the failure reason list of
     * the bean that was current at that first build.
     */
    private OptionsPickerView mReasonOptions;
    /**
     * The reason picked in the picker, sent as the third argument of auditContract.
     */
    private String mReason;

    /**
     * type should be TYPE_BY_HOUSE or TYPE_BY_CONTRACT. Any other value opens the screen but
     * leaves it empty.
     */
    public static void startActivity(final Context context, int orderId, int type) {
        Intent intent = new Intent(context, BuildingLookingDetailedListActivity.class);
        intent.putExtra(EXTRA_DATA, orderId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_looking_detailed_list);
        Log.d("Dev", "onCreate: buildingLookingDetailedListActivity");
        // Binding must follow setContentView so the ids exist, and must precede initViews, which
        // uses mTitleBar.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Without the order id extra, nothing is loaded and the title bar keeps its defaults.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_DATA)) {
            mOrderId = getIntent().getIntExtra(EXTRA_DATA, -1);
            mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
            // Tapping the subtitle opens SignContractsActivity for the same order id.
            mTitleBar.setSubtitle(getString(R.string.sign_contracts));

            mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
                @Override
                public void onNavigationSubtitleClickListener(View view) {
                    SignContractsActivity.startActivity(BuildingLookingDetailedListActivity.this, mOrderId, true);
                }

                @Override
                public void onNavigationMenuClickListener(View view) {

                }
            });

            // Runs after mType is assigned, because loadData branches on it.
            loadData();
        }
    }

    /**
     * Also called from auditSuccess to refresh the screen after a decision.
     */
    private void loadData() {
        if (mType == TYPE_BY_CONTRACT) {
            mvpPresenter.getContractDetailsById(mOrderId);
        } else if (mType == TYPE_BY_HOUSE) {
            mvpPresenter.getApplyDetailsById(mOrderId);
        }
    }

    @Override
    protected TenantLookingDetailedPresenter createPresenter() {
        return new TenantLookingDetailedPresenter(this);
    }

    @Override
    public void addDetailed(OrderDetailBean orderDetailBean) {
        // A null bean is ignored, so the views keep whatever an earlier load showed.
        if (orderDetailBean != null) {
            this.mOrderDetailBean = orderDetailBean;

            // By house: status 0, 1 or 2 shows wait_looking, 3 or 4 shows already_looking, and 10
            // shows already_cancel. Any other status leaves the label unchanged.
            if (mType == TYPE_BY_HOUSE) {
                mTitleBar.hideMenu();

                if (mOrderDetailBean.getStauts() == 2 || mOrderDetailBean.getStauts() == 0 || mOrderDetailBean.getStauts() == 1) {
                    mLookingStatus.setText(getResources().getString(R.string.wait_looking));
                } else if (mOrderDetailBean.getStauts() == 3 || mOrderDetailBean.getStauts() == 4) {
                    mLookingStatus.setText(getResources().getString(R.string.already_looking));
                } else if (mOrderDetailBean.getStauts() == 10) {
                    mLookingStatus.setText(getResources().getString(R.string.already_cancel));
                }
            } else if (mType == TYPE_BY_CONTRACT) {
                if (mOrderDetailBean.getStauts() == 1) {
                    mLookingStatus.setText(getResources().getString(R.string.audit));
                } else if (mOrderDetailBean.getStauts() == 2 || mOrderDetailBean.getStauts() == 3 || mOrderDetailBean.getStauts() == 4) {
                    mLookingStatus.setText(getResources().getString(R.string.audit_through));
                } else if (mOrderDetailBean.getStauts() == 5) {
                    mLookingStatus.setText(getResources().getString(R.string.audit_no_through));
                }
            }

            ImageLoader.getInstance().displayImage(mCounselorAvatar, mOrderDetailBean.getConsultantAvatar()
                    , ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
            mCounselorName.setText(mOrderDetailBean.getConsultantName());
            mLevel.setText(mOrderDetailBean.getConsultantTitle());

            ImageLoader.getInstance().displayImage(mTenantAvatar, mOrderDetailBean.getTenantsAvatar()
                    , ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
            mTenantName.setText(mOrderDetailBean.getTenantsName());

            ImageLoader.getInstance().displayImage(mHouseImage, mOrderDetailBean.getMansionBanner());
            mHouseName.setText(mOrderDetailBean.getMansionName());
            mHouseAddress.setText(mOrderDetailBean.getMansionAddress());

            mSubTime.setText(mOrderDetailBean.getCreateTime());

            // A free order shows the free text in blue (col_3399FF). Otherwise the apply money is
            // shown through String.valueOf in red (col_FF6060).
            if (mOrderDetailBean.isFree()) {
                mSubDeposit.setText(R.string.free);
                mSubDeposit.setTextColor(getResources().getColor(R.color.col_3399FF));
            } else {
                mSubDeposit.setText(String.valueOf(mOrderDetailBean.getApplyMoney()));
                mSubDeposit.setTextColor(getResources().getColor(R.color.col_FF6060));
            }

            mLayoutHouse.setVisibility(View.VISIBLE);
            // For example, unit "A-1201", area 120, renovation "fine" and price 5 give "A-1201
            // 120㎡fine  5元/㎡/月". Note that no space follows ㎡.
            mSubHouse.setText(mOrderDetailBean.getApartmentUnitNumber() + "  " + mOrderDetailBean.getApartmentArea() + "㎡"
                    + mOrderDetailBean.getApartmentRenovation() + "  " + mOrderDetailBean.getApartmentUnitPrice() + "元/㎡/月");

            mSubLookingTime.setText(mOrderDetailBean.getApplyTime());
            mSubOrderNumber.setText(mOrderDetailBean.getOrderNumber());

            // Runs last so the buttons match the bean's current status.
            addButton();
        }
    }

    @Override
    public void onConfirmSuccess() {

    }

    /**
     * Reloading refreshes the status label and the buttons. The event notifies subscribers that a
     * record's state changed.
     */
    @Override
    public void auditSuccess() {
        loadData();
        EventBus.getDefault().post(new BuildingRecordStateChangeEvent());
    }

    /**
     * Only the message is shown; the code is ignored.
     */
    @Override
    public void getDataFail(int code, String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Only a contract at status 1 gets buttons: a reject button that opens the reason picker, then
     * an approve button. In every other case the layout is cleared, which removes buttons left
     * from an earlier load.
     */
    private void addButton() {
        if (mType == TYPE_BY_CONTRACT && mOrderDetailBean.getStauts() == 1) {
            Button noThroughButton = createButton(getResources().getString(R.string.no_through));
            noThroughButton.setOnClickListener(new SelectReasonListener());
            mLookingOperationLayout.addView(noThroughButton);

            Button auditThroughButton = createButton(getResources().getString(R.string.through_audit));
            auditThroughButton.setOnClickListener(new AuditThroughListener());
            mLookingOperationLayout.addView(auditThroughButton);
        } else {
            mLookingOperationLayout.removeAllViews();
        }
    }

    /**
     * Each button gets weight 1 and a height of 48dp, converted to pixels by DensityUtil.
     */
    private Button createButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(getResources().getColor(R.color.col_555555));
        button.setTextSize(14F);
        button.setBackgroundColor(getResources().getColor(R.color.col_ffffff));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(this, 48F), 1f);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(layoutParams);
        return button;
    }

    private void selectReason() {
        // Before any bean has loaded, the click does nothing.
        if (mOrderDetailBean != null) {
            if (mReasonOptions == null) {
                mReasonOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the failure reason list. The rejection is sent as
                        // result "0" with that reason and the contract id as a string.
                        mReason = mOrderDetailBean.getFailureReasonList().get(options1);
                        mvpPresenter.auditContract(String.valueOf(mOrderDetailBean.getContractId()), "0", mReason);
                    }
                }).build();

                mReasonOptions.setPicker(mOrderDetailBean.getFailureReasonList());
            }
            mReasonOptions.show();
        }
    }

    class SelectReasonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectReason();
        }
    }

    class AuditThroughListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Approval sends result "1" with an empty reason.
            mvpPresenter.auditContract(String.valueOf(mOrderDetailBean.getContractId()), "1", "");
        }
    }

    class AuditNoThroughListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Rejects with result "0" and an empty reason, without showing the picker.
            mvpPresenter.auditContract(String.valueOf(mOrderDetailBean.getContractId()), "0", "");
        }
    }
}
