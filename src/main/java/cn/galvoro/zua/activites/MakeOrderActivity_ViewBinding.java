/*
 * Fills MakeOrderActivity's view fields from a view tree and routes three of those views' clicks
 * to its onClick. The one-argument constructor uses the window's decor view as the tree. The
 * two-argument constructor looks up each required id, casts it into the matching field and, for
 * the house-resource, looking-time and submit views, installs a debouncing listener that forwards
 * the click. unbind reverses all of this and may succeed only once.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class MakeOrderActivity_ViewBinding implements Unbinder {
  private MakeOrderActivity target;

  /**
   * Kept so unbind can detach the click listeners installed on these views.
   */
  private View houseResourceView;
  private View lookingTimeView;
  private View submitView;

  public MakeOrderActivity_ViewBinding(MakeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeOrderActivity_ViewBinding(final MakeOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the tree.
    view = Utils.findRequiredView(source, R.id.house_resource, "field 'mHouseResource' and method 'onClick'");
    target.mHouseResource = Utils.castView(view, R.id.house_resource, "field 'mHouseResource'", GroupEditText.class);
    houseResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.looking_time, "field 'mLookingTime' and method 'onClick'");
    target.mLookingTime = Utils.castView(view, R.id.looking_time, "field 'mLookingTime'", GroupEditText.class);
    lookingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Name and mobile get no click listener; they are only looked up and cast.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", GroupEditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", GroupEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MakeOrderActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHouseResource = null;
    target.mLookingTime = null;
    target.mName = null;
    target.mMobile = null;
    target.mSubmit = null;

    // Listeners are removed so the views no longer call into the activity.
    houseResourceView.setOnClickListener(null);
    houseResourceView = null;
    lookingTimeView.setOnClickListener(null);
    lookingTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
