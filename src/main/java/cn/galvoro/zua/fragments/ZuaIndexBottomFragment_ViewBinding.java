/*
 * Fills ZuaIndexBottomFragment's view fields from its layout: two text labels, two clickable
 * linear layouts, the tab host with its content frames, and two plain views. Only the two layouts
 * get debounced listeners that forward to onClick(View). unbind runs once, nulls all nine fields
 * and detaches both listeners.
 */
package cn.galvoro.zua.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the nine view fields of ZuaIndexBottomFragment and routes clicks on layout_hot_consultant
 * and layout_house_resource to ZuaIndexBottomFragment.onClick(View).
 */
public class ZuaIndexBottomFragment_ViewBinding implements Unbinder {
  private ZuaIndexBottomFragment target;

  /**
   * The two clickable views, kept for unbind to detach.
   */
  private View layoutHouseResourceView;
  private View layoutHotConsultantView;

  public ZuaIndexBottomFragment_ViewBinding(final ZuaIndexBottomFragment target, View source) {
    this.target = target;

    View view;
    // Fields without a click handler are found and cast in one step. Each id is required, and a
    // missing one throws IllegalStateException.
    target.txtHouseResource = Utils.findRequiredViewAsType(source, R.id.txt_house_resource, "field 'txtHouseResource'", TextView.class);
    // Clickable views are found untyped first, so the same View can be stored for unbind and cast
    // for the fragment field.
    view = Utils.findRequiredView(source, R.id.layout_house_resource, "field 'layoutHouseResource' and method 'onClick'");
    target.layoutHouseResource = Utils.castView(view, R.id.layout_house_resource, "field 'layoutHouseResource'", LinearLayout.class);
    layoutHouseResourceView = view;
    // Debounced, so a quick double tap on this layout triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtHotConsultant = Utils.findRequiredViewAsType(source, R.id.txt_hot_consultant, "field 'txtHotConsultant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_hot_consultant, "field 'layoutHotConsultant' and method 'onClick'");
    target.layoutHotConsultant = Utils.castView(view, R.id.layout_hot_consultant, "field 'layoutHotConsultant'", LinearLayout.class);
    layoutHotConsultantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two use framework ids rather than app ids, as TabHost looks up its content frame by
    // android.R.id.tabcontent.
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.realtabcontent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'realtabcontent'", FrameLayout.class);
    // Bound as a plain View with no type check.
    target.viewHouseResource = Utils.findRequiredView(source, R.id.view_house_resource, "field 'viewHouseResource'");
    target.viewHotConsultant = Utils.findRequiredView(source, R.id.view_hot_consultant, "field 'viewHotConsultant'");
  }

  @Override
  public void unbind() {
    ZuaIndexBottomFragment target = this.target;
    // A null target means a previous unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHouseResource = null;
    target.layoutHouseResource = null;
    target.txtHotConsultant = null;
    target.layoutHotConsultant = null;
    target.tabhost = null;
    target.tabcontent = null;
    target.realtabcontent = null;
    target.viewHouseResource = null;
    target.viewHotConsultant = null;

    // Only the two clickable views had listeners, so only they are detached.
    layoutHouseResourceView.setOnClickListener(null);
    layoutHouseResourceView = null;
    layoutHotConsultantView.setOnClickListener(null);
    layoutHotConsultantView = null;
  }
}
