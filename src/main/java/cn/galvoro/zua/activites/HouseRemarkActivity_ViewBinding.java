/*
 * Binds the title bar, the remark EditText and the remark-length TextView of a
 * HouseRemarkActivity. There are only lookups and no listeners, so unbind just nulls the three
 * fields and throws if it is called again.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

/**
 * Binds the three view fields of HouseRemarkActivity; there are no click handlers.
 */
public class HouseRemarkActivity_ViewBinding implements Unbinder {
  private HouseRemarkActivity target;

  public HouseRemarkActivity_ViewBinding(HouseRemarkActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HouseRemarkActivity_ViewBinding(HouseRemarkActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Keeping remark_length in step with the text in remark is left to the activity; this class
    // only hands over both views.
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mRemarkLength = Utils.findRequiredViewAsType(source, R.id.remark_length, "field 'mRemarkLength'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseRemarkActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRemark = null;
    target.mRemarkLength = null;
  }
}
