/*
 * Attaches five fields of SubscribeLookingActivity to views in a given tree. The district, area
 * unit and looking time inputs and the submit button also send their taps to the activity's
 * onClick with the tapped view, while the remark field gets no listener. Each clickable view is
 * kept in this binder, so unbind can remove its listener after nulling the activity's fields. Bind
 * once, and unbind at most once.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

/**
 * Binds the five view fields of SubscribeLookingActivity and routes clicks on district, area_unit,
 * looking_time and submit to SubscribeLookingActivity.onClick(View).
 */
public class SubscribeLookingActivity_ViewBinding implements Unbinder {
  private SubscribeLookingActivity target;

  private View districtView;
  private View areaUnitView;
  private View lookingTimeView;
  private View submitView;

  public SubscribeLookingActivity_ViewBinding(SubscribeLookingActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeLookingActivity_ViewBinding(final SubscribeLookingActivity target, View source) {
    this.target = target;

    View view;
    // Each of these three inputs is bound both as a field the activity reads and as a click
    // target, using one lookup per id.
    view = Utils.findRequiredView(source, R.id.district, "field 'mDistrict' and method 'onClick'");
    target.mDistrict = Utils.castView(view, R.id.district, "field 'mDistrict'", GroupEditText.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_unit, "field 'mAreaUnit' and method 'onClick'");
    target.mAreaUnit = Utils.castView(view, R.id.area_unit, "field 'mAreaUnit'", GroupEditText.class);
    areaUnitView = view;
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
    // mRemark is a plain EditText with no listener, so unbind only nulls it and has nothing to
    // detach.
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // The submit listener is debounced like the others, so a quick second tap on submit is dropped
    // instead of reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeLookingActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDistrict = null;
    target.mAreaUnit = null;
    target.mLookingTime = null;
    target.mRemark = null;
    target.mSubmit = null;

    districtView.setOnClickListener(null);
    districtView = null;
    areaUnitView.setOnClickListener(null);
    areaUnitView = null;
    lookingTimeView.setOnClickListener(null);
    lookingTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
