/*
 * Assigns the title bar and the comment field of BadCommentsAppealActivity in the constructor and
 * releases them in unbind.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

/**
 * Binds the two view fields of BadCommentsAppealActivity; there are no click handlers.
 */
public class BadCommentsAppealActivity_ViewBinding implements Unbinder {
  private BadCommentsAppealActivity target;

  public BadCommentsAppealActivity_ViewBinding(BadCommentsAppealActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BadCommentsAppealActivity_ViewBinding(BadCommentsAppealActivity target, View source) {
    this.target = target;

    // Either lookup throws when the id is missing or the view has a different type, so the
    // constructor fails at once on a layout that does not match.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", EditText.class);
  }

  @Override
  public void unbind() {
    BadCommentsAppealActivity target = this.target;
    // target doubles as the bound flag: it is null once unbind has run, and a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even while the activity object lives on.
    target.mTitleBar = null;
    target.mComment = null;
  }
}
