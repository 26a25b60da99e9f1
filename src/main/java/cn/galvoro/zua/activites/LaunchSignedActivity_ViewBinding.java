/*
 * Connects LaunchSignedActivity's annotated fields to the views of its layout, and forwards clicks
 * on the house resource, start time, stop time and tenancy term views to the activity's onClick
 * through DebouncingOnClickListener. Those four views are also kept here so that unbind can remove
 * their listeners; unbind then clears every bound field on the activity.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.TitleBar;

public class LaunchSignedActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private LaunchSignedActivity target;

  /**
   * Held only so that unbind can detach the click listeners.
   */
  private View houseResourceView;
  private View startTimeView;
  private View stopTimeView;
  private View tenancyTermView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public LaunchSignedActivity_ViewBinding(LaunchSignedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchSignedActivity_ViewBinding(final LaunchSignedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTenantName = Utils.findRequiredViewAsType(source, R.id.tenant_name, "field 'mTenantName'", GroupEditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", GroupEditText.class);
    target.mIdCardNo = Utils.findRequiredViewAsType(source, R.id.id_card_no, "field 'mIdCardNo'", GroupEditText.class);
    target.mIdCardAddress = Utils.findRequiredViewAsType(source, R.id.id_card_address, "field 'mIdCardAddress'", GroupEditText.class);
    // Each clickable view is fetched once, then cast for the field and given a listener, so the
    // field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.house_resource, "field 'mHouseResource' and method 'onClick'");
    target.mHouseResource = Utils.castView(view, R.id.house_resource, "field 'mHouseResource'", GroupEditText.class);
    houseResourceView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mAreaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'mAreaUnit'", GroupEditText.class);
    target.mUnitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'mUnitPrice'", GroupEditText.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", GroupEditText.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onClick'");
    target.mStartTime = Utils.castView(view, R.id.start_time, "field 'mStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_time, "field 'mStopTime' and method 'onClick'");
    target.mStopTime = Utils.castView(view, R.id.stop_time, "field 'mStopTime'", TextView.class);
    stopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mDepositWay = Utils.findRequiredViewAsType(source, R.id.deposit_way, "field 'mDepositWay'", GroupEditText.class);
    target.mTotalDeposit = Utils.findRequiredViewAsType(source, R.id.total_deposit, "field 'mTotalDeposit'", GroupEditText.class);
    target.mIncreaseWay = Utils.findRequiredViewAsType(source, R.id.increase_way, "field 'mIncreaseWay'", GroupEditText.class);
    target.mManagementCost = Utils.findRequiredViewAsType(source, R.id.management_cost, "field 'mManagementCost'", GroupEditText.class);
    target.mPayTaxes = Utils.findRequiredViewAsType(source, R.id.pay_taxes, "field 'mPayTaxes'", GroupEditText.class);
    view = Utils.findRequiredView(source, R.id.tenancy_term, "field 'mTenancyTerm' and method 'onClick'");
    target.mTenancyTerm = Utils.castView(view, R.id.tenancy_term, "field 'mTenancyTerm'", GroupEditText.class);
    tenancyTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LaunchSignedActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTenantName = null;
    target.mMobile = null;
    target.mIdCardNo = null;
    target.mIdCardAddress = null;
    target.mHouseResource = null;
    target.mAreaUnit = null;
    target.mUnitPrice = null;
    target.mTotalPrice = null;
    target.mStartTime = null;
    target.mStopTime = null;
    target.mDepositWay = null;
    target.mTotalDeposit = null;
    target.mIncreaseWay = null;
    target.mManagementCost = null;
    target.mPayTaxes = null;
    target.mTenancyTerm = null;

    // Detaching the listeners drops their references to the activity.
    houseResourceView.setOnClickListener(null);
    houseResourceView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    stopTimeView.setOnClickListener(null);
    stopTimeView = null;
    tenancyTermView.setOnClickListener(null);
    tenancyTermView = null;
  }
}
