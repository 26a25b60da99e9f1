/*
 * Points SubscribeExplainActivity's mExplain at the explain TextView of a given view tree and
 * clears it again on unbind. The binder holds the activity only between construction and unbind,
 * and unbinding twice throws IllegalStateException.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the one view field of SubscribeExplainActivity; there are no click handlers.
 */
public class SubscribeExplainActivity_ViewBinding implements Unbinder {
  private SubscribeExplainActivity target;

  public SubscribeExplainActivity_ViewBinding(SubscribeExplainActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeExplainActivity_ViewBinding(SubscribeExplainActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed R.id.explain throws at bind time, so mExplain is never left null
    // once construction succeeds.
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'mExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExplain = null;
  }
}
