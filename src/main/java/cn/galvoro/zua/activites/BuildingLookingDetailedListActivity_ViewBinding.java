/*
 * Connects the detail activity's view fields to the views in its layout, and releases them later.
 * The one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id under source, checks the view's type and stores it in the matching field. unbind clears
 * those fields, and calling it a second time throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

public class BuildingLookingDetailedListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private BuildingLookingDetailedListActivity target;

  public BuildingLookingDetailedListActivity_ViewBinding(BuildingLookingDetailedListActivity target) {
    // The decor view is the root of the whole window, so it reaches every view that setContentView
    // inflated. Call this only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public BuildingLookingDetailedListActivity_ViewBinding(BuildingLookingDetailedListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description names the field. A mismatch with the layout therefore fails here rather than
    // later as a null field.
    target.mLookingStatus = Utils.findRequiredViewAsType(source, R.id.looking_status, "field 'mLookingStatus'", TextView.class);
    target.mCounselorAvatar = Utils.findRequiredViewAsType(source, R.id.counselor_avatar, "field 'mCounselorAvatar'", ImageView.class);
    target.mCounselorName = Utils.findRequiredViewAsType(source, R.id.counselor_name, "field 'mCounselorName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    target.mTenantAvatar = Utils.findRequiredViewAsType(source, R.id.tenant_avatar, "field 'mTenantAvatar'", ImageView.class);
    target.mTenantName = Utils.findRequiredViewAsType(source, R.id.tenant_name, "field 'mTenantName'", TextView.class);
    target.mHouseImage = Utils.findRequiredViewAsType(source, R.id.house_image, "field 'mHouseImage'", ImageView.class);
    target.mHouseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'mHouseName'", TextView.class);
    target.mHouseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'mHouseAddress'", TextView.class);
    target.mSubTime = Utils.findRequiredViewAsType(source, R.id.sub_time, "field 'mSubTime'", TextView.class);
    target.mSubDeposit = Utils.findRequiredViewAsType(source, R.id.sub_deposit, "field 'mSubDeposit'", TextView.class);
    target.mSubLookingTime = Utils.findRequiredViewAsType(source, R.id.sub_looking_time, "field 'mSubLookingTime'", TextView.class);
    target.mSubOrderNumber = Utils.findRequiredViewAsType(source, R.id.sub_order_number, "field 'mSubOrderNumber'", TextView.class);
    target.mLookingOperationLayout = Utils.findRequiredViewAsType(source, R.id.looking_operation_layout, "field 'mLookingOperationLayout'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSubHouse = Utils.findRequiredViewAsType(source, R.id.sub_house, "field 'mSubHouse'", TextView.class);
    target.mLayoutHouse = Utils.findRequiredViewAsType(source, R.id.layout_house, "field 'mLayoutHouse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuildingLookingDetailedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any use of these fields
    // after unbind reads null.
    target.mLookingStatus = null;
    target.mCounselorAvatar = null;
    target.mCounselorName = null;
    target.mLevel = null;
    target.mTenantAvatar = null;
    target.mTenantName = null;
    target.mHouseImage = null;
    target.mHouseName = null;
    target.mHouseAddress = null;
    target.mSubTime = null;
    target.mSubDeposit = null;
    target.mSubLookingTime = null;
    target.mSubOrderNumber = null;
    target.mLookingOperationLayout = null;
    target.mTitleBar = null;
    target.mSubHouse = null;
    target.mLayoutHouse = null;
  }
}
