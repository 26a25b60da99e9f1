/*
 * Connects UserInfoActivity's eight view fields to views found by id in a source tree. Taps on the
 * avatar, unbind, bind, name and mobile views all go to one onClick(View), which tells them apart
 * by the view passed in. The email icon, email and go views are bound as fields only, with no
 * listener. The constructor must run before the activity uses any field. unbind nulls every field,
 * strips the five listeners and may be called only once.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupItemLayout;

/**
 * Binds the eight view fields of UserInfoActivity and routes clicks on avatar, unbind, bind, name
 * and mobile to UserInfoActivity.onClick(View).
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each clickable view is held so that unbind can clear exactly the listeners that were set; the
   * views without listeners need no reference here.
   */
  private View avatarView;
  private View unbindView;
  private View bindView;
  private View nameView;
  private View mobileView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree, so a layout missing one of
    // these ids fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", ImageView.class);
    avatarView = view;
    // A debounced listener ignores a tap that follows another too closely, so a quick double tap
    // calls onClick(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which onClick(View) needs to pick the action.
        target.onClick(p0);
      }
    });
    target.mEmailIcon = Utils.findRequiredViewAsType(source, R.id.email_icon, "field 'mEmailIcon'", ImageView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind, "field 'mUnBind' and method 'onClick'");
    target.mUnBind = Utils.castView(view, R.id.unbind, "field 'mUnBind'", Button.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind, "field 'mBind' and method 'onClick'");
    target.mBind = Utils.castView(view, R.id.bind, "field 'mBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onClick'");
    // name and mobile are cast to GroupItemLayout, so the layout must declare those ids with that
    // type or castView throws.
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", GroupItemLayout.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mMobile' and method 'onClick'");
    target.mMobile = Utils.castView(view, R.id.mobile, "field 'mMobile'", GroupItemLayout.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGo = Utils.findRequiredViewAsType(source, R.id.go, "field 'mGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later unbind throws, even if a step below fails.
    this.target = null;

    target.mAvatar = null;
    target.mEmailIcon = null;
    target.mEmail = null;
    target.mUnBind = null;
    target.mBind = null;
    target.mName = null;
    target.mMobile = null;
    target.mGo = null;

    // Listeners are detached so these views stop holding the anonymous listeners, which capture
    // target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
  }
}
