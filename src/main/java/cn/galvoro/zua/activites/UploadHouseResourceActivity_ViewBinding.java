/*
 * Connects UploadHouseResourceActivity's annotated fields to views in its layout and routes clicks
 * on the district and upload views to its onClick. The constructor looks up each view in the given
 * root, casts it to the field's type and assigns it. unbind undoes all of this, once. The two
 * clickable views are also kept in fields so unbind can detach their listeners.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.TitleBar;

public class UploadHouseResourceActivity_ViewBinding implements Unbinder {
  private UploadHouseResourceActivity target;

  private View view2131296521;

  private View view2131297385;

  public UploadHouseResourceActivity_ViewBinding(UploadHouseResourceActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set; the
    // activity calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UploadHouseResourceActivity_ViewBinding(final UploadHouseResourceActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.district, "field 'mDistrict' and method 'onClick'");
    target.mDistrict = Utils.castView(view, R.id.district, "field 'mDistrict'", GroupEditText.class);
    view2131296521 = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBuildingName = Utils.findRequiredViewAsType(source, R.id.building_name, "field 'mBuildingName'", GroupEditText.class);
    target.mMinArea = Utils.findRequiredViewAsType(source, R.id.min_area, "field 'mMinArea'", EditText.class);
    target.mMaxArea = Utils.findRequiredViewAsType(source, R.id.max_area, "field 'mMaxArea'", EditText.class);
    target.mMonthlyRent = Utils.findRequiredViewAsType(source, R.id.monthly_rent, "field 'mMonthlyRent'", GroupEditText.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'mUpload' and method 'onClick'");
    target.mUpload = Utils.castView(view, R.id.upload, "field 'mUpload'", ImageView.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadHouseResourceActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mDistrict = null;
    target.mBuildingName = null;
    target.mMinArea = null;
    target.mMaxArea = null;
    target.mMonthlyRent = null;
    target.mUpload = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // anonymous listeners.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
  }
}
