/*
 * Binds the title bar and the location_content container of a LocationActivity. There are no
 * listeners, so unbind only nulls the two fields, and a repeated unbind throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

/**
 * Binds the two view fields of LocationActivity; there are no click handlers.
 */
public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // location_content must be a LinearLayout or a subclass of it, otherwise the type check throws
    // during construction.
    target.mLocationContent = Utils.findRequiredViewAsType(source, R.id.location_content, "field 'mLocationContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLocationContent = null;
  }
}
