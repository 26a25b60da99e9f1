/*
 * Wires ten clickable views of MineCounselorFragment's layout to its single onClick(View) handler
 * without storing any of them in the fragment, so the fragment only ever sees them as the argument
 * of a click. The constructor must find every id under source or it throws. unbind may then be
 * called exactly once, and it only removes listeners, since no fragment fields were set.
 */
package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Routes clicks on tenant_showings_record, mine_showings_record, mine_waller, mine_follow,
 * showings_scheme, settings, consultant_homepage, contact_service, upload_house_resource and
 * mine_integral to MineCounselorFragment.onClick(View).
 */
public class MineCounselorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a second call.
   */
  private MineCounselorFragment target;

  /**
   * Held only so unbind can clear their listeners; nothing else reads them.
   */
  private View tenantShowingsRecordView;
  private View mineShowingsRecordView;
  private View mineWallerView;
  private View mineFollowView;
  private View showingsSchemeView;
  private View settingsView;
  private View consultantHomepageView;
  private View contactServiceView;
  private View uploadHouseResourceView;
  private View mineIntegralView;

  /**
   * A layout lacking any of the ten ids makes findRequiredView throw IllegalStateException. Views
   * found before that point keep listeners that no Unbinder will remove, since construction never
   * completes.
   */
  public MineCounselorFragment_ViewBinding(final MineCounselorFragment target, View source) {
    this.target = target;

    View view;
    // The description mentions only the method because this view is not bound to a field; it
    // appears in the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tenant_showings_record, "method 'onClick'");
    tenantShowingsRecordView = view;
    // The debounce flag inside DebouncingOnClickListener is shared by every instance, so a click
    // on one of these items also swallows an immediate click on any other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the only thing that distinguishes the ten items when onClick
        // runs.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_showings_record, "method 'onClick'");
    mineShowingsRecordView = view;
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
    view = Utils.findRequiredView(source, R.id.mine_follow, "method 'onClick'");
    mineFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showings_scheme, "method 'onClick'");
    showingsSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultant_homepage, "method 'onClick'");
    consultantHomepageView = view;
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
    view = Utils.findRequiredView(source, R.id.upload_house_resource, "method 'onClick'");
    uploadHouseResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_integral, "method 'onClick'");
    mineIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCounselorFragment target = this.target;
    // Nulling target first means a second call throws here rather than dereferencing the view
    // fields already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the fragment through the captured constructor parameter, so clearing it
    // is what releases the fragment from these views.
    tenantShowingsRecordView.setOnClickListener(null);
    tenantShowingsRecordView = null;
    mineShowingsRecordView.setOnClickListener(null);
    mineShowingsRecordView = null;
    mineWallerView.setOnClickListener(null);
    mineWallerView = null;
    mineFollowView.setOnClickListener(null);
    mineFollowView = null;
    showingsSchemeView.setOnClickListener(null);
    showingsSchemeView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    consultantHomepageView.setOnClickListener(null);
    consultantHomepageView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
    uploadHouseResourceView.setOnClickListener(null);
    uploadHouseResourceView = null;
    mineIntegralView.setOnClickListener(null);
    mineIntegralView = null;
  }
}
