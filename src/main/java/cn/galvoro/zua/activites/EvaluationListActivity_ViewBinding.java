/*
 * Binds the title_bar view of an EvaluationListActivity into mTitleBar and clears it on unbind.
 * Because target is nulled on the first unbind, a second call throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

/**
 * Binds the one view field of EvaluationListActivity; there are no click handlers.
 */
public class EvaluationListActivity_ViewBinding implements Unbinder {
  private EvaluationListActivity target;

  public EvaluationListActivity_ViewBinding(EvaluationListActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationListActivity_ViewBinding(EvaluationListActivity target, View source) {
    this.target = target;

    // If title_bar is missing or is not a TitleBar, construction throws with a message naming
    // mTitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    EvaluationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
