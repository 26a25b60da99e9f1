/*
 * Binds the tab strip and pager fields of a LookingRecordActivity. At bind time it also loads the
 * showings_record_tab string array into mTabs, resolved through the source view's Context. unbind
 * nulls only the two view fields.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.PagerSlidingTabStrip;

/**
 * Binds the two view fields of LookingRecordActivity and the showings_record_tab string array;
 * there are no click handlers.
 */
public class LookingRecordActivity_ViewBinding implements Unbinder {
  private LookingRecordActivity target;

  public LookingRecordActivity_ViewBinding(LookingRecordActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LookingRecordActivity_ViewBinding(LookingRecordActivity target, View source) {
    this.target = target;

    // Both views are required, and the first one missing or of the wrong type ends binding with an
    // exception.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);

    // The array is resolved through the source view's Resources, so it follows the configuration
    // in force when binding runs.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTabs = res.getStringArray(R.array.showings_record_tab);
  }

  @Override
  public void unbind() {
    LookingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mPager = null;
  }
}
