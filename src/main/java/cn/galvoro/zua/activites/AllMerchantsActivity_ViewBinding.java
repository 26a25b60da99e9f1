/*
 * Looks up the tab strip and the pager of AllMerchantsActivity once, in the constructor, and
 * clears both in unbind.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the two view fields of AllMerchantsActivity; there are no click handlers.
 */
public class AllMerchantsActivity_ViewBinding implements Unbinder {
  private AllMerchantsActivity target;

  public AllMerchantsActivity_ViewBinding(AllMerchantsActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AllMerchantsActivity_ViewBinding(AllMerchantsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or holds a different view type
    // there, so the layout and the field types must agree.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllMerchantsActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer refers to its views after unbind.
    target.mTab = null;
    target.mPager = null;
  }
}
