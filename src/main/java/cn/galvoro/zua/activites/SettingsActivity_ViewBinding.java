/*
 * Attaches SettingsActivity's four row and button fields to views in a given tree. Every one of
 * them is clickable, and each tap goes to the activity's onClick with the tapped view. Each view
 * is also kept in a private field, so unbind can detach its listener after clearing the activity's
 * references. Binding happens once per instance, and unbind may run at most once.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupItemLayout;

/**
 * Binds the four view fields of SettingsActivity and routes clicks on logout, official_accounts,
 * version and about to SettingsActivity.onClick(View).
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View officialAccountsView;
  private View aboutView;
  private View versionView;
  private View logoutView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // castView checks official_accounts, about and version against GroupItemLayout and logout
    // against Button; a mismatch throws while binding, not on first use.
    view = Utils.findRequiredView(source, R.id.official_accounts, "field 'mOfficialAccounts' and method 'onClick'");
    target.mOfficialAccounts = Utils.castView(view, R.id.official_accounts, "field 'mOfficialAccounts'", GroupItemLayout.class);
    officialAccountsView = view;
    // The anonymous listener captures the final target parameter, not this.target, so clicks keep
    // reaching the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'mAbout' and method 'onClick'");
    target.mAbout = Utils.castView(view, R.id.about, "field 'mAbout'", GroupItemLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "field 'mVersion' and method 'onClick'");
    target.mVersion = Utils.castView(view, R.id.version, "field 'mVersion'", GroupItemLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onClick'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // target is nulled before any view work, so the binder counts as cleared even if a later step
    // in unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOfficialAccounts = null;
    target.mAbout = null;
    target.mVersion = null;
    target.mLogout = null;

    // These reads rely on the constructor having completed, since all four views are set only
    // there.
    officialAccountsView.setOnClickListener(null);
    officialAccountsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
