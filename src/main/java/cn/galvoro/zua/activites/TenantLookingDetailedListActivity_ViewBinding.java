/*
 * Connects TenantLookingDetailedListActivity's annotated fields and click method to its layout
 * through ButterKnife. The constructor finds each view by id under a root view, casts it to the
 * field's type and stores it on the target; the contact, chat and house-card views also get a
 * debouncing listener that calls the target's onClick. Those three views are kept so unbind can
 * detach their listeners, and unbind clears every field so the activity no longer holds the views.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class TenantLookingDetailedListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private TenantLookingDetailedListActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View contactView;
  private View exchangeView;
  private View houseLayoutView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required lookups fail.
   */
  public TenantLookingDetailedListActivity_ViewBinding(TenantLookingDetailedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TenantLookingDetailedListActivity_ViewBinding(final TenantLookingDetailedListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mSubHouse = Utils.findRequiredViewAsType(source, R.id.sub_house, "field 'mSubHouse'", TextView.class);
    target.mLayoutHouse = Utils.findRequiredViewAsType(source, R.id.layout_house, "field 'mLayoutHouse'", LinearLayout.class);
    target.mLookingStatus = Utils.findRequiredViewAsType(source, R.id.looking_status, "field 'mLookingStatus'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // Looked up once and used both for the field and for the listener, since this id backs a field
    // and the onClick method.
    view = Utils.findRequiredView(source, R.id.contact, "field 'mContact' and method 'onClick'");
    target.mContact = Utils.castView(view, R.id.contact, "field 'mContact'", ImageView.class);
    contactView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "field 'mExchange' and method 'onClick'");
    target.mExchange = Utils.castView(view, R.id.exchange, "field 'mExchange'", ImageView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHouseImage = Utils.findRequiredViewAsType(source, R.id.house_image, "field 'mHouseImage'", ImageView.class);
    target.mHouseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'mHouseName'", TextView.class);
    target.mHouseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'mHouseAddress'", TextView.class);
    target.mSubTime = Utils.findRequiredViewAsType(source, R.id.sub_time, "field 'mSubTime'", TextView.class);
    target.mSubDeposit = Utils.findRequiredViewAsType(source, R.id.sub_deposit, "field 'mSubDeposit'", TextView.class);
    target.mSubLookingTime = Utils.findRequiredViewAsType(source, R.id.sub_looking_time, "field 'mSubLookingTime'", TextView.class);
    target.mSubOrderNumber = Utils.findRequiredViewAsType(source, R.id.sub_order_number, "field 'mSubOrderNumber'", TextView.class);
    target.mDistrict = Utils.findRequiredViewAsType(source, R.id.district, "field 'mDistrict'", GroupEditText.class);
    target.mAreaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'mAreaUnit'", GroupEditText.class);
    target.mDemand = Utils.findRequiredViewAsType(source, R.id.demand, "field 'mDemand'", GroupEditText.class);
    target.mDemandLayout = Utils.findRequiredViewAsType(source, R.id.demand_layout, "field 'mDemandLayout'", LinearLayout.class);
    target.mLookingOperationLayout = Utils.findRequiredViewAsType(source, R.id.looking_operation_layout, "field 'mLookingOperationLayout'", LinearLayout.class);
    target.mLookingStatusHint = Utils.findRequiredViewAsType(source, R.id.looking_status_hint, "field 'mLookingStatusHint'", TextView.class);
    // The house card has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.house_layout, "method 'onClick'");
    houseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if called twice; otherwise drops the target reference first, then nulls each field,
   * then detaches and drops the three listener views.
   */
  @Override
  public void unbind() {
    TenantLookingDetailedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubHouse = null;
    target.mLayoutHouse = null;
    target.mLookingStatus = null;
    target.mAvatar = null;
    target.mName = null;
    target.mContact = null;
    target.mExchange = null;
    target.mHouseImage = null;
    target.mHouseName = null;
    target.mHouseAddress = null;
    target.mSubTime = null;
    target.mSubDeposit = null;
    target.mSubLookingTime = null;
    target.mSubOrderNumber = null;
    target.mDistrict = null;
    target.mAreaUnit = null;
    target.mDemand = null;
    target.mDemandLayout = null;
    target.mLookingOperationLayout = null;
    target.mLookingStatusHint = null;

    // Removing the listeners stops the views keeping a reference to the activity through them.
    contactView.setOnClickListener(null);
    contactView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    houseLayoutView.setOnClickListener(null);
    houseLayoutView = null;
  }
}
