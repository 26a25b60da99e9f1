/*
 * Wires five views of MineUnLoginFragment's layout to its onClick(View) with debounced listeners
 * and records the views so that a single later unbind can remove them; the fragment itself gets no
 * view fields.
 */
package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Routes clicks on mine_showings_record, mine_follow, mine_waller, setting and contact_service to
 * MineUnLoginFragment.onClick(View).
 */
public class MineUnLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; seeing it null means the bindings were already released.
   */
  private MineUnLoginFragment target;

  /**
   * Only unbind reads these, to take their listeners off.
   */
  private View mineShowingsRecordView;
  private View mineFollowView;
  private View mineWallerView;
  private View settingView;
  private View contactServiceView;

  /**
   * source must contain all five ids; the first missing one aborts construction with
   * IllegalStateException.
   */
  public MineUnLoginFragment_ViewBinding(final MineUnLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_showings_record, "method 'onClick'");
    mineShowingsRecordView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through unchanged to the fragment's handler.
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
    view = Utils.findRequiredView(source, R.id.mine_waller, "method 'onClick'");
    mineWallerView = view;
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
    MineUnLoginFragment target = this.target;
    // Throws on any call after the first, before touching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is cleared as well as the field, because the view holds the listener and the
    // listener holds the fragment.
    mineShowingsRecordView.setOnClickListener(null);
    mineShowingsRecordView = null;
    mineFollowView.setOnClickListener(null);
    mineFollowView = null;
    mineWallerView.setOnClickListener(null);
    mineWallerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
  }
}
