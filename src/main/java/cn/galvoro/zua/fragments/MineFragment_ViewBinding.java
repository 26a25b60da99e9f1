/*
 * Binds MineFragment's avatar image, nickname text and MsgTabView into fragment fields and sends
 * clicks on all three to its onClick(View); unbind clears the fields and the listeners once.
 */
package cn.galvoro.zua.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.MsgTabView;

/**
 * Binds the three view fields of MineFragment and routes clicks on mine_avatar, nick and msg to
 * MineFragment.onClick(View).
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which throws if it is already null.
   */
  private MineFragment target;

  private View mineAvatarView;
  private View nickView;
  private View msgView;

  /**
   * Each id must exist under source with the declared type, or construction stops with
   * IllegalStateException.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'mMineAvatar' and method 'onClick'");
    target.mMineAvatar = Utils.castView(view, R.id.mine_avatar, "field 'mMineAvatar'", ImageView.class);
    mineAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick, "field 'mNick' and method 'onClick'");
    target.mNick = Utils.castView(view, R.id.nick, "field 'mNick'", TextView.class);
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg, "field 'mMsg' and method 'onClick'");
    // castView checks that the found view is the app's MsgTabView, so the layout must use that
    // widget for msg rather than a plain view.
    target.mMsg = Utils.castView(view, R.id.msg, "field 'mMsg'", MsgTabView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind is rejected at once.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineAvatar = null;
    target.mNick = null;
    target.mMsg = null;

    // Removing the listeners drops their captured reference to the fragment.
    mineAvatarView.setOnClickListener(null);
    mineAvatarView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
