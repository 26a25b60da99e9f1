/*
 * Attaches SelectCityActivity's mList field to the list RecyclerView in a given view tree and
 * detaches it on unbind. The binder holds the activity until unbind, and a second unbind throws
 * IllegalStateException.
 */
package cn.galvoro.zua.activites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the one view field of SelectCityActivity; there are no click handlers.
 */
public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // Fails at once if R.id.list is missing or is not a RecyclerView, rather than leaving mList
    // null.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
