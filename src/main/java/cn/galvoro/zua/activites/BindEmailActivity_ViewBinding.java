/*
 * Finds the six views of BindEmailActivity and stores them in its fields. It gives the code button
 * and the bind button each a debounced click listener; both call the same onClick(View) with the
 * clicked view. unbind drops the fields and then the listeners.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the six view fields of BindEmailActivity and routes clicks on bind and get_security_code to
 * BindEmailActivity.onClick(View).
 */
public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View getSecurityCodeView;
  private View bindView;

  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mSecurityCode = Utils.findRequiredViewAsType(source, R.id.security_code, "field 'mSecurityCode'", EditText.class);
    // The view is fetched untyped first because it is both stored in a field and given a listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.get_security_code, "field 'mGetSecurityCode' and method 'onClick'");
    target.mGetSecurityCode = Utils.castView(view, R.id.get_security_code, "field 'mGetSecurityCode'", TextView.class);
    getSecurityCodeView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run again,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error, "field 'mError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind, "field 'mBind' and method 'onClick'");
    target.mBind = Utils.castView(view, R.id.bind, "field 'mBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mSecurityCode = null;
    target.mGetSecurityCode = null;
    target.mHint = null;
    target.mError = null;
    target.mBind = null;

    // The anonymous listeners hold target, so clearing them ends the views' hold on the activity.
    getSecurityCodeView.setOnClickListener(null);
    getSecurityCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
