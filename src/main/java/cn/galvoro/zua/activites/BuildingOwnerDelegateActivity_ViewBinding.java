/*
 * Connects BuildingOwnerDelegateActivity's four GroupEditText fields and its submit Button to
 * layout views by id, failing if an id is missing or has another type. unbind clears the fields
 * and throws if called twice.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class BuildingOwnerDelegateActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private BuildingOwnerDelegateActivity target;

  public BuildingOwnerDelegateActivity_ViewBinding(BuildingOwnerDelegateActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BuildingOwnerDelegateActivity_ViewBinding(BuildingOwnerDelegateActivity target, View source) {
    this.target = target;

    target.mDistrict = Utils.findRequiredViewAsType(source, R.id.district, "field 'mDistrict'", GroupEditText.class);
    target.mBuildingName = Utils.findRequiredViewAsType(source, R.id.building_name, "field 'mBuildingName'", GroupEditText.class);
    target.mAreaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'mAreaUnit'", GroupEditText.class);
    target.mMonthlyRent = Utils.findRequiredViewAsType(source, R.id.monthly_rent, "field 'mMonthlyRent'", GroupEditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    BuildingOwnerDelegateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDistrict = null;
    target.mBuildingName = null;
    target.mAreaUnit = null;
    target.mMonthlyRent = null;
    target.mSubmit = null;
  }
}
