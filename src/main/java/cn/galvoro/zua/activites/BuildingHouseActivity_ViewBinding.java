/*
 * Binds BuildingHouseActivity's annotated fields to views found under a source view and wires the
 * four clickable ones to its onClick. The one-argument constructor uses the window's decor view as
 * the source. Each lookup fails with the quoted field description if the id is missing or the view
 * has the wrong type. The clickable views are also kept in fields, so that unbind can remove their
 * listeners after it clears every field on the target.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.BuildingOperationLayout;
import cn.galvoro.zua.widget.GroupEditText;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class BuildingHouseActivity_ViewBinding implements Unbinder {
  private BuildingHouseActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View focusView;
  private View shareView;
  private View backView;
  private View panoramaLayoutView;

  public BuildingHouseActivity_ViewBinding(BuildingHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuildingHouseActivity_ViewBinding(final BuildingHouseActivity target, View source) {
    this.target = target;

    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TextView.class);
    View view;
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // view available for both the listener and the field.
    view = Utils.findRequiredView(source, R.id.tb_focus, "field 'mTbFocus' and method 'onClick'");
    target.mTbFocus = Utils.castView(view, R.id.tb_focus, "field 'mTbFocus'", ImageButton.class);
    focusView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_share, "field 'mTbShare' and method 'onClick'");
    target.mTbShare = Utils.castView(view, R.id.tb_share, "field 'mTbShare'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'mTbBack' and method 'onClick'");
    target.mTbBack = Utils.castView(view, R.id.tb_back, "field 'mTbBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMonthlyRent = Utils.findRequiredViewAsType(source, R.id.monthly_rent, "field 'mMonthlyRent'", TextView.class);
    target.mPanorama = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanorama'", TextView.class);
    view = Utils.findRequiredView(source, R.id.panorama_layout, "field 'mPanoramaLayout' and method 'onClick'");
    target.mPanoramaLayout = Utils.castView(view, R.id.panorama_layout, "field 'mPanoramaLayout'", LinearLayout.class);
    panoramaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'mUnitPrice'", GroupEditText.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", GroupEditText.class);
    target.mDecoration = Utils.findRequiredViewAsType(source, R.id.decoration, "field 'mDecoration'", GroupEditText.class);
    target.mCapacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'mCapacity'", GroupEditText.class);
    target.mBuildingOperation = Utils.findRequiredViewAsType(source, R.id.building_operation, "field 'mBuildingOperation'", BuildingOperationLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.house_banner, "field 'mBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    BuildingHouseActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mTbFocus = null;
    target.mTbShare = null;
    target.mTbBack = null;
    target.mMonthlyRent = null;
    target.mPanorama = null;
    target.mPanoramaLayout = null;
    target.mUnitPrice = null;
    target.mArea = null;
    target.mDecoration = null;
    target.mCapacity = null;
    target.mBuildingOperation = null;
    target.mBanner = null;

    // The listeners are removed so these views no longer refer back to the activity through the
    // forwarding callbacks.
    focusView.setOnClickListener(null);
    focusView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    panoramaLayoutView.setOnClickListener(null);
    panoramaLayoutView = null;
  }
}
