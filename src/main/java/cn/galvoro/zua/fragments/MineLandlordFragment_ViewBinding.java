/*
 * Attaches debounced click listeners to eight views in MineLandlordFragment's layout and funnels
 * all of them into its onClick(View), storing nothing in the fragment. The views are kept here
 * only for unbind, which may run once after a completed construction and detaches every listener.
 */
package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Routes clicks on building_showings_record, follow_consultant, marketing_manager, mine_waller,
 * mine_house_resource, setting, contact_service and showings_record to
 * MineLandlordFragment.onClick(View).
 */
public class MineLandlordFragment_ViewBinding implements Unbinder {
  /**
   * Used by unbind both as the instance to release and as the guard against a second call.
   */
  private MineLandlordFragment target;

  /**
   * Private copies of the eight clickable views; the fragment holds none of them.
   */
  private View buildingShowingsRecordView;
  private View followConsultantView;
  private View marketingManagerView;
  private View mineWallerView;
  private View mineHouseResourceView;
  private View settingView;
  private View contactServiceView;
  private View showingsRecordView;

  /**
   * Every one of the eight ids must be present under source. A missing one throws
   * IllegalStateException naming onClick, and the views wired before it are left with listeners.
   */
  public MineLandlordFragment_ViewBinding(final MineLandlordFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in the same order as the fields are declared, which is also the order in which
    // unbind clears them.
    view = Utils.findRequiredView(source, R.id.building_showings_record, "method 'onClick'");
    buildingShowingsRecordView = view;
    // Repeated taps in quick succession are collapsed by DebouncingOnClickListener, so a double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, which the listener captures; that capture is why
        // unbind must clear the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_consultant, "method 'onClick'");
    followConsultantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marketing_manager, "method 'onClick'");
    marketingManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_waller, "method 'onClick'");
    mineWallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_house_resource, "method 'onClick'");
    mineHouseResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_service, "method 'onClick'");
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showings_record, "method 'onClick'");
    showingsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineLandlordFragment target = this.target;
    // Once target is null, every later call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view is detached and forgotten in turn. setOnClickListener(null) is needed because the
    // view keeps the listener, not this object.
    buildingShowingsRecordView.setOnClickListener(null);
    buildingShowingsRecordView = null;
    followConsultantView.setOnClickListener(null);
    followConsultantView = null;
    marketingManagerView.setOnClickListener(null);
    marketingManagerView = null;
    mineWallerView.setOnClickListener(null);
    mineWallerView = null;
    mineHouseResourceView.setOnClickListener(null);
    mineHouseResourceView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
    showingsRecordView.setOnClickListener(null);
    showingsRecordView = null;
  }
}
