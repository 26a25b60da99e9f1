/*
 * Takes an order id and an owner flag from the launching Intent, asks SignContractPresenter for
 * that order's contract, and fills a fixed set of GroupItemLayout rows from the answer.
 * initContentView reads the extras before load runs, because load depends on mOrderId. The
 * presenter answers through onGetSignContractSuccess, which ends the loading state and writes
 * every row through show, adding a unit suffix only where a value is present.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.SignContractBean;
import cn.galvoro.zua.mvp.contract.SignContractPresenter;
import cn.galvoro.zua.mvp.contract.SignContractView;
import cn.galvoro.zua.network.StatusCode;
import cn.galvoro.zua.widget.GroupItemLayout;

/**
 * Read-only view of the lease signed for an order: tenant, house, rent and terms, fees. Opened by
 * the counselor's signing list and order detail (order id only) and by the landlord's record
 * detail, which passes isOwner=true: the counselor's commission is then not shown.
 */
public class SignContractsActivity extends LoadingActivity<SignContractPresenter> implements SignContractView {
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_IS_OWNER = "isOwner";

    private int mOrderId;
    private boolean mIsOwner;

    /**
     * Defaults isOwner to false, so the commission row stays visible.
     */
    public static void startActivity(Context context, int orderId) {
        startActivity(context, orderId, false);
    }

    /**
     * @param isOwner true when the landlord views the contract of one of their buildings
     */
    public static void startActivity(Context context, int orderId, boolean isOwner) {
        Intent intent = new Intent(context, SignContractsActivity.class);
        intent.putExtra(EXTRA_DATA, orderId);
        intent.putExtra(EXTRA_IS_OWNER, isOwner);
        context.startActivity(intent);
    }

    @Override
    protected SignContractPresenter createPresenter() {
        return new SignContractPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_sign_contracts;
    }

    @Override
    protected void initContentView() {
        // A missing extra gives -1, which load treats like any non-positive id: it reports empty
        // data and sends no request.
        mOrderId = getIntent().getIntExtra(EXTRA_DATA, -1);
        mIsOwner = getIntent().getBooleanExtra(EXTRA_IS_OWNER, false);
        if (mIsOwner) {
            // The row is only hidden; its content is still filled on success but never seen.
            findViewById(R.id.consultant_commission).setVisibility(View.GONE);
        }
    }

    @Override
    protected void load() {
        if (mOrderId <= 0) {
            onLoadingFailure(StatusCode.ERR_EMPTY_DATA, getString(R.string.no_data));
            return;
        }
        mvpPresenter.getSignContract(mOrderId);
    }

    @Override
    public void onGetSignContractSuccess(SignContractBean contract) {
        // A null contract is reported like an empty result, so the loading layer shows the no-data
        // state instead of blank rows.
        if (contract == null) {
            onLoadingFailure(StatusCode.ERR_EMPTY_DATA, getString(R.string.no_data));
            return;
        }
        onLoadingSuccess();
        show(R.id.tenants_name, contract.getTenantsName(), "");
        show(R.id.tenants_phone, contract.getTenantsPhone(), "");
        show(R.id.tenants_id_card, contract.getTenantsIdCard(), "");
        show(R.id.id_card_address, contract.getIdCardAddress(), "");
        show(R.id.mansion_name, contract.getMansionName(), "");
        show(R.id.unit_number, contract.getUnitNumber(), "");
        show(R.id.area, contract.getArea(), "㎡");
        show(R.id.unit_price, contract.getUnitPrice(), "元/㎡·月");
        show(R.id.total, contract.getTotal(), "元/月");
        show(R.id.tenancy, contract.getTenancy(), "个月");
        show(R.id.start_time, contract.getStartTime(), "");
        show(R.id.end_time, contract.getEndTime(), "");
        show(R.id.deposit_type, contract.getDepositType(), "");
        show(R.id.deposit, contract.getDeposit(), "元");
        show(R.id.increasing_type, contract.getIncreasingType(), "");
        show(R.id.manager_cost, contract.getManagerCost(), "");
        show(R.id.taxes, contract.getTaxes(), "");
        show(R.id.platform_fee, contract.getPlatformFee(), "元");
        show(R.id.create_time, contract.getCreateTime(), "");
        // With both amount and ratio, the row reads amount + 元（ratio）; for example, 500 and 2%
        // give 500元（2%）. With only the amount it reads 500元, and with no amount it is blank
        // whatever the ratio.
        String commission = contract.getConsultantCommission();
        if (!TextUtils.isEmpty(commission) && !TextUtils.isEmpty(contract.getConsultantCommissionRatio())) {
            commission = commission + "元（" + contract.getConsultantCommissionRatio() + "）";
            // The unit is already inside the string, so an empty suffix keeps 元 from appearing
            // twice.
            show(R.id.consultant_commission, commission, "");
        } else {
            show(R.id.consultant_commission, commission, "元");
        }
    }

    /**
     * An empty value leaves the row's content blank rather than showing a bare unit.
     */
    private void show(int rowId, String value, String unit) {
        // The cast assumes every rowId names a GroupItemLayout in zua_activity_sign_contracts; any
        // other view type throws ClassCastException. For example, area "120" with unit ㎡ gives
        // 120㎡.
        GroupItemLayout row = (GroupItemLayout) findViewById(rowId);
        row.setContent(TextUtils.isEmpty(value) ? "" : value + unit);
    }
}
