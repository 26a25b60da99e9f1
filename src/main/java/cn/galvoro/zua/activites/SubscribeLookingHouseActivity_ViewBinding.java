/*
 * Connects the subscribe activity's layout views to its fields and sends clicks on the
 * looking-time field and the submit button to the activity's onClick, then undoes all of this on
 * unbind. The constructor looks each view up by id in the source view and throws if a required
 * view is absent or of the wrong type. The two clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind must run at most once per binding,
 * because a second call finds target null and throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class SubscribeLookingHouseActivity_ViewBinding implements Unbinder {
  private SubscribeLookingHouseActivity target;

  private View view2131689813;

  private View view2131689814;

  public SubscribeLookingHouseActivity_ViewBinding(SubscribeLookingHouseActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeLookingHouseActivity_ViewBinding(final SubscribeLookingHouseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHouseImage = Utils.findRequiredViewAsType(source, R.id.house_image, "field 'mHouseImage'", ImageView.class);
    target.mHouseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'mHouseName'", TextView.class);
    target.mHouseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'mHouseAddress'", TextView.class);
    target.mHouseResource = Utils.findRequiredViewAsType(source, R.id.house_resource, "field 'mHouseResource'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", GroupEditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", GroupEditText.class);
    // The looking_time view is looked up once and serves both as a field and as a click target,
    // which is why the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.looking_time, "field 'mLookingTime' and method 'onClick'");
    target.mLookingTime = Utils.castView(view, R.id.looking_time, "field 'mLookingTime'", GroupEditText.class);
    view2131689813 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", GroupEditText.class);
  }

  @Override
  public void unbind() {
    SubscribeLookingHouseActivity target = this.target;
    // Clearing target first means a repeated unbind fails here with a clear message rather than on
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHouseImage = null;
    target.mHouseName = null;
    target.mHouseAddress = null;
    target.mHouseResource = null;
    target.mName = null;
    target.mMobile = null;
    target.mLookingTime = null;
    target.mSubmit = null;
    target.mArea = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes after unbind.
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
  }
}
