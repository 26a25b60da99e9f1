/*
 * Wires MyFollowActivity's title bar and view pager fields to views in a given tree and loads its
 * tab titles from resources. unbind clears only the two view fields and the held activity; calling
 * it a second time throws.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

/**
 * Binds the two view fields of MyFollowActivity and the tenant_follow_tab string array; there are
 * no click handlers.
 */
public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The titles are read through the source view's Context, so they follow that context's
    // resources and locale. mTitles is a plain array, and unbind leaves it set.
    target.mTitles = res.getStringArray(R.array.tenant_follow_tab);
  }

  @Override
  public void unbind() {
    MyFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPager = null;
  }
}
