/*
 * Routes clicks from six views of MineOperationFragment's layout through debounced listeners into
 * one onClick(View), without assigning any fragment fields. unbind, valid once after construction,
 * removes the six listeners and forgets the views.
 */
package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Routes clicks on operation_statistics, mine_waller, mine_follow, showings_record, setting and
 * contact_service to MineOperationFragment.onClick(View).
 */
public class MineOperationFragment_ViewBinding implements Unbinder {
  /**
   * Guard and handle for unbind; null after the first unbind.
   */
  private MineOperationFragment target;

  /**
   * Kept only so unbind can reach these views to remove their listeners.
   */
  private View operationStatisticsView;
  private View mineWallerView;
  private View mineFollowView;
  private View showingsRecordView;
  private View settingView;
  private View contactServiceView;

  /**
   * All six ids are required. The first one absent from source throws IllegalStateException, so
   * the layout must define each of them.
   */
  public MineOperationFragment_ViewBinding(final MineOperationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.operation_statistics, "method 'onClick'");
    operationStatisticsView = view;
    // A rapid second tap is dropped by the debouncer rather than delivered as another onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed through unchanged so the handler can tell which of the six
        // was pressed.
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
    view = Utils.findRequiredView(source, R.id.showings_record, "method 'onClick'");
    showingsRecordView = view;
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
  }

  @Override
  public void unbind() {
    MineOperationFragment target = this.target;
    // Rejects a second unbind, which would otherwise hit the view fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener releases the fragment captured by the anonymous class.
    operationStatisticsView.setOnClickListener(null);
    operationStatisticsView = null;
    mineWallerView.setOnClickListener(null);
    mineWallerView = null;
    mineFollowView.setOnClickListener(null);
    mineFollowView = null;
    showingsRecordView.setOnClickListener(null);
    showingsRecordView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
  }
}
