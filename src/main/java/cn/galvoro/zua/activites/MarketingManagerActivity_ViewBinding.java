/*
 * Binds the title bar and the add_marketing button of a MarketingManagerActivity. Clicks on the
 * button, debounced, go to the activity's no-argument onClick(). The button's View is also kept
 * here so unbind can detach that listener after nulling the two fields, and a second unbind
 * throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

/**
 * Binds the two view fields of MarketingManagerActivity and routes clicks on add_marketing to
 * MarketingManagerActivity.onClick().
 */
public class MarketingManagerActivity_ViewBinding implements Unbinder {
  private MarketingManagerActivity target;

  /**
   * This keeps the button after target.mAddMarketing is nulled, so its listener can still be
   * removed.
   */
  private View addMarketingView;

  public MarketingManagerActivity_ViewBinding(MarketingManagerActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * final lets the anonymous listener capture target.
   */
  public MarketingManagerActivity_ViewBinding(final MarketingManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.add_marketing, "field 'mAddMarketing' and method 'onClick'");
    target.mAddMarketing = Utils.castView(view, R.id.add_marketing, "field 'mAddMarketing'", Button.class);
    addMarketingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; onClick() takes no arguments, and this listener is
        // set only on add_marketing.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MarketingManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAddMarketing = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    addMarketingView.setOnClickListener(null);
    addMarketingView = null;
  }
}
