/*
 * Drives a contract form for one order: it reads the order, building and owner ids from the
 * launching Intent and asks the presenter for the existing contract details, whose non-empty
 * fields prefill the inputs. The user fills in tenant, unit, price and term fields, picking the
 * unit in OwnerInfoActivity, dates in a TimeSelector and the term in a MonthPickerView. Editing
 * the unit price or picking a unit recomputes the total. The title-bar subtitle sends a validated
 * signing request, while leaving with filled inputs offers to save a draft without checks. The
 * presenter reports back through onApplySuccess, onGetSignContractSuccess and getDataFail.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApartmentsBean;
import cn.galvoro.zua.bean.SignContractBean;
import cn.galvoro.zua.body.LaunchSignedBody;
import cn.galvoro.zua.event.CounselorRecordStateChangeEvent;
import cn.galvoro.zua.mvp.applycontract.ApplyContractPresenter;
import cn.galvoro.zua.mvp.applycontract.ApplyContractView;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.VerifyTool;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;
import cn.galvoro.zua.widget.dialog.CommonDialog;
import cn.galvoro.zua.widget.picker.Month;
import cn.galvoro.zua.widget.picker.MonthPickerView;
import cn.galvoro.zua.widget.picker.TimeSelector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 签约
 */

public class LaunchSignedActivity extends MvpActivity<ApplyContractPresenter> implements ApplyContractView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tenant_name)
    GroupEditText mTenantName;
    @BindView(R.id.mobile)
    GroupEditText mMobile;
    @BindView(R.id.id_card_no)
    GroupEditText mIdCardNo;
    @BindView(R.id.id_card_address)
    GroupEditText mIdCardAddress;
    @BindView(R.id.house_resource)
    GroupEditText mHouseResource;
    @BindView(R.id.area_unit)
    GroupEditText mAreaUnit;
    @BindView(R.id.unit_price)
    GroupEditText mUnitPrice;
    @BindView(R.id.total_price)
    GroupEditText mTotalPrice;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.stop_time)
    TextView mStopTime;
    @BindView(R.id.deposit_way)
    GroupEditText mDepositWay;
    @BindView(R.id.total_deposit)
    GroupEditText mTotalDeposit;
    @BindView(R.id.increase_way)
    GroupEditText mIncreaseWay;
    @BindView(R.id.management_cost)
    GroupEditText mManagementCost;
    @BindView(R.id.pay_taxes)
    GroupEditText mPayTaxes;
    @BindView(R.id.tenancy_term)
    GroupEditText mTenancyTerm;

    /**
     * Set by onClick just before the shared TimeSelector opens; the selector's callback reads it
     * to decide which field receives the date.
     */
    private int selectTimeType; // 0 开始时间, 1 结束时间
    /**
     * Mirrors the date TextViews; doSubmit checks these strings rather than the TextViews, so any
     * path that sets a date's text must set its string too.
     */
    private String mStartData;
    private String mEndData;
    private String mOrderId;
    private String mMansionId;
    private String mMansionName;
    /**
     * Keys for the extras that startActivity writes and initViews reads back.
     */
    private static final String ORDER_ID = "orderId";
    private static final String MANSION_ID = "mansionId";
    private static final String MANSION_NAME = "mansionName";
    private TimeSelector mTimeSelector;
    /**
     * Key under which OwnerInfoActivity's result Intent carries the chosen ApartmentsBean.
     */
    private static final String EXTRA_DATA = "data";
    /**
     * Request code for launching the unit picker; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int REQUESTCODE = 999;
    /**
     * Holds the same string as OWNER_ID, but this one names the owner id passed on to
     * OwnerInfoActivity.
     */
    private static final String EXTRA_OWNERID = "ownerId";
    private static final String EXTRA_TYPE = "TYPE";
    /**
     * Sent to OwnerInfoActivity under EXTRA_TYPE when this form opens it.
     */
    public static final int TYPE_SELECT = 2;
    private static final String OWNER_ID = "ownerId";
    private int mOwnerId;
    /**
     * Unit chosen in OwnerInfoActivity. It stays null until a pick, so getTotal does nothing and
     * the request's apartment id is empty, even when the unit name was prefilled.
     */
    private ApartmentsBean mApartmentsBean;
    private MonthPickerView mMonthPickerView;
    /**
     * Records which kind of submit was last sent, so onApplySuccess knows whether to broadcast a
     * state change.
     */
    private boolean isSigned;

    /**
     * Packs the four values into extras; the order id later goes to both the detail fetch and the
     * submit body.
     */
    public static void startActivity(Context context, String orderId, String mansionId, String mansionName, int
            ownerId) {
        Intent intent = new Intent(context, LaunchSignedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        bundle.putString(MANSION_ID, mansionId);
        bundle.putString(MANSION_NAME, mansionName);
        bundle.putInt(OWNER_ID, ownerId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_launch_signed);
        // Binding must come before initViews, which dereferences the title bar and unit price
        // fields; before binding those fields are null.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected ApplyContractPresenter createPresenter() {
        // The presenter is given this activity as its view, so its results arrive at the
        // ApplyContractView callbacks here.
        return new ApplyContractPresenter(this);
    }

    private void initViews() {
        // If there are no extras at all, the id strings stay null and the owner id stays 0; the -1
        // default applies only when extras exist but lack the owner key.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mOrderId = getIntent().getExtras().getString(ORDER_ID, "");
            mMansionId = getIntent().getExtras().getString(MANSION_ID, "");
            mMansionName = getIntent().getExtras().getString(MANSION_NAME, "");
            mOwnerId = getIntent().getExtras().getInt(OWNER_ID, -1);
        }
        // The title bar's back button asks to save only when some input has content; otherwise it
        // closes the screen.
        mTitleBar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExitShowDialog()) {
                    showSaveDialog();
                } else {
                    finish();
                }
            }
        });
        // The subtitle is the sign action, and passing true enforces the full validation in
        // doSubmit.
        mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener() {
            @Override
            public void onNavigationSubtitleClickListener(View view) {
                doSubmit(true);
            }
        });
        // Every edit of the unit price recomputes the total through getTotal.
        mUnitPrice.getContent().addTextChangedListener(new UnitPriceTextWatcher());

        // Fetches the existing contract for this order; the answer lands in
        // onGetSignContractSuccess or in getDataFail.
        mvpPresenter.getSignContract(MathUtils.parseInt(mOrderId));
    }

    /**
     * 处理点击提交事件
     *
     * @param isSigned true->签约； false-> 保存
     */
    private void doSubmit(boolean isSigned) {
        // Stored before validation so that onApplySuccess can read it when the asynchronous result
        // returns.
        this.isSigned = isSigned;
        // Only signing is validated; a save sends whatever the fields hold, including empty
        // strings. Checks run in order, and the first failure shows its toast and returns without
        // sending anything. For example, an empty mobile is reported before the ID card is
        // examined.
        if (isSigned) {
            if (!ViewUtils.hasInputContent(mTenantName.getContent())) {
                ToastUtils.showToast(R.string.enter_tenant_name);
                return;
            }
            if (!ViewUtils.hasInputContent(mMobile.getContent())) {
                ToastUtils.showToast(R.string.enter_phone_number);
                return;
            }
            // The format check follows the emptiness check, so empty input gets the "enter"
            // message rather than the "incorrect" one.
            if (!VerifyTool.isMobileNO(mMobile.getText().toString())) {
                ToastUtils.showToast(R.string.input_correct_mobile);
                return;
            }
            if (!ViewUtils.hasInputContent(mIdCardNo.getContent())) {
                ToastUtils.showToast(R.string.enter_id_card_no);
                return;
            }
            if (!VerifyTool.IsIdCard(mIdCardNo.getText().toString())) {
                ToastUtils.showToast(R.string.input_correct_idcard);
                return;
            }
            if (!ViewUtils.hasInputContent(mIdCardAddress.getContent())) {
                ToastUtils.showToast(R.string.enter_id_card_address);
                return;
            }
            if (!ViewUtils.hasInputContent(mHouseResource.getContent())) {
                ToastUtils.showToast(R.string.select_house_resource);
                return;
            }
            if (!ViewUtils.hasInputContent(mAreaUnit.getContent())) {
                ToastUtils.showToast(R.string.select_house_resource);
                return;
            }
            if (!ViewUtils.hasInputContent(mUnitPrice.getContent())) {
                ToastUtils.showToast(R.string.enter_unit_price);
                return;
            }
            if (!ViewUtils.hasInputContent(mTotalPrice.getContent())) {
                ToastUtils.showToast(R.string.enter_unit_price);
                return;
            }
            if (!ViewUtils.hasInputContent(mTenancyTerm.getContent())) {
                ToastUtils.showToast(R.string.tenancy_term_hint);
                return;
            }
            // Tests the stored date strings, which only the picker or the prefill set, rather than
            // the TextView text.
            if (TextUtils.isEmpty(mStartData) || TextUtils.isEmpty(mEndData)) {
                ToastUtils.showToast(R.string.start_stop_time_hint);
                return;
            }
            if (!ViewUtils.hasInputContent(mDepositWay.getContent())) {
                ToastUtils.showToast(R.string.enter_deposit_way);
                return;
            }
            if (!ViewUtils.hasInputContent(mTotalDeposit.getContent())) {
                ToastUtils.showToast(R.string.enter_total_price);
                return;
            }
            if (!ViewUtils.hasInputContent(mIncreaseWay.getContent())) {
                ToastUtils.showToast(R.string.enter_increase_way);
                return;
            }
            if (!ViewUtils.hasInputContent(mManagementCost.getContent())) {
                ToastUtils.showToast(R.string.enter_management_cost);
                return;
            }
            if (!ViewUtils.hasInputContent(mPayTaxes.getContent())) {
                ToastUtils.showToast(R.string.enter_pay_taxes);
                return;
            }

        }

        // Builds the request from the current field text; nothing is trimmed or converted here.
        LaunchSignedBody body = new LaunchSignedBody();
        body.setOrderId(mOrderId);
        body.setTenantsName(mTenantName.getText().toString());
        body.setTenantsPhone(mMobile.getText().toString());
        body.setTenantsIdCard(mIdCardNo.getText().toString());
        body.setTenantsAddress(mIdCardAddress.getText().toString());
        // The apartment id comes only from a unit picked in this session; a prefilled unit name
        // alone yields an empty id.
        if (mApartmentsBean != null) {
            body.setApartmentId(String.valueOf(mApartmentsBean.getId()));
        } else {
            body.setApartmentId("");
        }
        body.setMonthlyRent(mTotalPrice.getText().toString());
        body.setUnitPrice(mUnitPrice.getText().toString());
        // Takes the TextView text, which the picker and the prefill keep equal to mStartData and
        // mEndData.
        body.setStartTime(mStartTime.getText().toString());
        body.setEndTime(mStopTime.getText().toString());
        body.setDepositType(mDepositWay.getText().toString());
        body.setDeposit(mTotalDeposit.getText().toString());
        body.setIncreasingType(mIncreaseWay.getText().toString());
        body.setManageFei(mManagementCost.getText().toString());
        body.setTaxes(mPayTaxes.getText().toString());
        body.setTenancy(mTenancyTerm.getText().toString());
        // "2" marks a signing request and "1" a saved draft.
        body.setType(isSigned ? "2" : "1");
        mvpPresenter.applyContract(body);// 提交签约
    }

    private CommonDialog mDialog;

    private void showSaveDialog() {
        // Saving submits a draft, and the screen then closes from onApplySuccess; choosing not to
        // save closes at once and drops the input.
        mDialog = new CommonDialog(this).setPositiveButton(R.string.save).setNegativeButton(R.string.no_save)
                .setMessage(R.string.contract_exit_hint).setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                    @Override
                    public void confirm() {
                        doSubmit(false);

                    }

                    @Override
                    public void cancel() {
                        mDialog.dismiss();
                        finish();
                    }
                });
        mDialog.show();
    }

    /**
     * 判断输入框中是否已有内容
     *
     * @return true 有内容时退出需提示保存
     */
    private boolean isExitShowDialog() {
        return ViewUtils.IsHasInputContent(mTenantName.getContent(), mMobile.getContent(), mIdCardNo.getContent
                (), mIdCardAddress.getContent(), mHouseResource.getContent(), mTenancyTerm.getContent(),
                mAreaUnit.getContent(), mUnitPrice.getContent(), mTotalPrice.getContent(), mStartTime,
                mStopTime, mDepositWay.getContent(), mTotalDeposit.getContent(), mIncreaseWay.getContent(),
                mManagementCost.getContent(), mPayTaxes.getContent());
    }

    /**
     * 签约成功
     *
     * @param model 成功
     */
    @Override
    public void onApplySuccess(JsonModel model) {
        // Only a signing posts CounselorRecordStateChangeEvent on the default EventBus; a draft
        // save just closes.
        if (isSigned) {
            EventBus.getDefault().post(new CounselorRecordStateChangeEvent());
        }
        finish();
    }

    /**
     * 获取签约详情，
     *
     * @param signContractBean
     */
    @Override
    public void onGetSignContractSuccess(SignContractBean signContractBean) {
        // Each field is overwritten only when the server value is non-empty, so blank server
        // fields leave existing input untouched. Setting the unit price fires
        // UnitPriceTextWatcher, but with no unit picked getTotal skips, so the server total stays.
        if (!TextUtils.isEmpty(signContractBean.getTenantsName())) {
            mTenantName.setText(signContractBean.getTenantsName());
        }
        if (!TextUtils.isEmpty(signContractBean.getTenantsPhone())) {
            mMobile.setText(signContractBean.getTenantsPhone());
        }
        if (!TextUtils.isEmpty(signContractBean.getTenantsIdCard())) {
            mIdCardNo.setText(signContractBean.getTenantsIdCard());
        }
        if (!TextUtils.isEmpty(signContractBean.getIdCardAddress())) {
            mIdCardAddress.setText(signContractBean.getIdCardAddress());
        }
        if (!TextUtils.isEmpty(signContractBean.getUnitNumber())) {
            mHouseResource.setText(signContractBean.getUnitNumber());
        }
        if (!TextUtils.isEmpty(signContractBean.getArea())) {
            mAreaUnit.setText(signContractBean.getArea());
        }
        if (!TextUtils.isEmpty(signContractBean.getUnitPrice())) {
            mUnitPrice.setText(signContractBean.getUnitPrice());
        }
        if (!TextUtils.isEmpty(signContractBean.getTotal())) {
            mTotalPrice.setText(signContractBean.getTotal());
        }
        if (!TextUtils.isEmpty(signContractBean.getTenancy())) {
            mTenancyTerm.setText(signContractBean.getTenancy());
        }
        // Dates are also copied into mStartData and mEndData; without that, a prefilled form would
        // fail the date check in doSubmit.
        if (!TextUtils.isEmpty(signContractBean.getStartTime())) {
            mStartTime.setText(signContractBean.getStartTime());
            mStartData = signContractBean.getStartTime();
        }
        if (!TextUtils.isEmpty(signContractBean.getEndTime())) {
            mStopTime.setText(signContractBean.getEndTime());
            mEndData = signContractBean.getEndTime();
        }
        if (!TextUtils.isEmpty(signContractBean.getDepositType())) {
            mDepositWay.setText(signContractBean.getDepositType());
        }
        if (!TextUtils.isEmpty(signContractBean.getDeposit())) {
            mTotalDeposit.setText(signContractBean.getDeposit());
        }
        if (!TextUtils.isEmpty(signContractBean.getIncreasingType())) {
            mIncreaseWay.setText(signContractBean.getIncreasingType());
        }
        if (!TextUtils.isEmpty(signContractBean.getManagerCost())) {
            mManagementCost.setText(signContractBean.getManagerCost());
        }
        if (!TextUtils.isEmpty(signContractBean.getTaxes())) {
            mPayTaxes.setText(signContractBean.getTaxes());
        }

    }

    /**
     * Receives clicks from the four views that the binding class wires up.
     */
    @OnClick({R.id.start_time, R.id.stop_time, R.id.house_resource, R.id.tenancy_term})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                selectTimeType = 0;
                selectTime();
                break;
            case R.id.stop_time:
                selectTimeType = 1;
                selectTime();
                break;
            case R.id.house_resource:// 房源资源
                // Opens the unit picker in select mode for this owner; the pick returns through
                // onActivityResult with REQUESTCODE.
                Intent intent = new Intent(getContext(), OwnerInfoActivity.class);
                intent.putExtra(EXTRA_OWNERID, mOwnerId);
                intent.putExtra(EXTRA_TYPE, TYPE_SELECT);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.tenancy_term:
                selectTenancyTerm();

                break;
            default:
                break;
        }
    }

    /**
     * 选择租期
     */
    private void selectTenancyTerm() {
        // One picker is created lazily and reused; its callback writes the chosen month count as
        // plain digits into the term field.
        if (mMonthPickerView == null) {
            mMonthPickerView = new MonthPickerView(this, new MonthPickerView.OnMonthSelectListener() {
                @Override
                public void onMonthSelect(Month month) {
                    mTenancyTerm.setText(String.valueOf(month.getMonth()));
                }
            });
        }
        mMonthPickerView.show();
    }

    /**
     * 选择开始结束时间
     */
    private void selectTime() {
        // A single selector serves both date fields. Its callback reads selectTimeType at
        // selection time, and onClick sets that value just before show().
        if (mTimeSelector == null) {
            mTimeSelector = new TimeSelector(this, new TimeSelector.OnTimeSelectorListener() {
                @Override
                public void onTimeSelectListener(Date date) {
                    // Dates are shown, stored and sent as text in this pattern, formatted with the
                    // default locale and time zone.
                    String newDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format
                            (date);
                    if (selectTimeType == 0) {
                        mStartTime.setText(newDate);
                        mStartData = newDate;
                    } else if (selectTimeType == 1) {
                        mStopTime.setText(newDate);
                        mEndData = newDate;
                    }
                }

            });
            // The range limits are set only once, when the selector is built. Calendar months are
            // zero-based, so each month argument is one less than the calendar month it selects,
            // and fields left unset keep the current time of day.
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.set(2014, 1, 23);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(2027, 2, 28);
            mTimeSelector.setRangeDate(calendarStart, calendarEnd);
        }
        mTimeSelector.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful return from the unit picker is ignored.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            ApartmentsBean apartmentsBean = data.getParcelableExtra(EXTRA_DATA);
            mApartmentsBean = apartmentsBean;
            mHouseResource.setText(apartmentsBean.getApartmentName());
            // This is the unit's total area, which getTotal then multiplies by the unit price
            // already typed.
            mAreaUnit.setText(String.valueOf(apartmentsBean.getTotalArea())); // 建筑面积
            getTotal();
        }
    }

    /**
     * 数据加载失败
     *
     * @param code    错误码
     * @param message 错误内容
     */
    @Override
    public void getDataFail(int code, String message) {
        // Only shows the message; the form and its state stay as they were.
        ToastUtils.showToast(message);

    }

    /**
     * Total is the unit price times the picked unit's total area, written back with String.valueOf
     * on the double. For example, a price of "50" with an area of 120 shows 6000.0. It skips when
     * the price is empty or no unit has been picked, leaving the old total in place.
     */
    private void getTotal() {
        String unitPrice = mUnitPrice.getText().toString();
        if (!TextUtils.isEmpty(unitPrice) && mApartmentsBean != null) {
            double price = MathUtils.parseDouble(unitPrice);
            double total = MathUtils.multiply(price, mApartmentsBean.getTotalArea());
            mTotalPrice.setText(String.valueOf(total));
        }
    }


    /**
     * Only afterTextChanged does work; TextWatcher requires the other two callbacks, which are
     * left empty.
     */
    class UnitPriceTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            getTotal();// 计算总价
        }
    }

}
