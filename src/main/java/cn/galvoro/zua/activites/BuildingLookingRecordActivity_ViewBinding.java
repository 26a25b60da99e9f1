/*
 * Binds the pager and the title bar of BuildingLookingRecordActivity and loads its tab titles from
 * a string array resource, all in the constructor.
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
 * Binds the two view fields of BuildingLookingRecordActivity and the counselor_record_tab string
 * array; there are no click handlers.
 */
public class BuildingLookingRecordActivity_ViewBinding implements Unbinder {
  private BuildingLookingRecordActivity target;

  public BuildingLookingRecordActivity_ViewBinding(BuildingLookingRecordActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BuildingLookingRecordActivity_ViewBinding(BuildingLookingRecordActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);

    // The resources come from the source view's context. For the one-argument constructor that is
    // the decor view of the activity's own window.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitles = res.getStringArray(R.array.counselor_record_tab);
  }

  @Override
  public void unbind() {
    BuildingLookingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTitles is left set: it holds strings, not views, so it keeps nothing from the layout alive.
    target.mPager = null;
    target.mTitleBar = null;
  }
}
