/*
 * Fills MapActivity's map container and surround list from a view tree; the one-argument
 * constructor searches the window's decor view. unbind clears both fields and throws
 * IllegalStateException if called again.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", FrameLayout.class);
    target.mSurroundList = Utils.findRequiredViewAsType(source, R.id.surround_list, "field 'mSurroundList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mMapContainer = null;
    target.mSurroundList = null;
  }
}
