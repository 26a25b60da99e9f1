/*
 * Connects BindMobileActivity to its layout. The two input fields are found by type. The confirm
 * and code buttons are stored in fields and given debounced listeners that both call the
 * activity's onClick(View) with the clicked view.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the four view fields of BindMobileActivity and routes clicks on btn_confirm and btn_code to
 * BindMobileActivity.onClick(View).
 */
public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * References to the two clickable views, so unbind can take their listeners off.
   */
  private View btnConfirmView;
  private View btnCodeView;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    // The error text names both the field and the method, so a missing id reports what depended on
    // it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // The listener holds target directly, which keeps the activity reachable until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtAccount = null;
    target.mEdtCode = null;
    target.mBtnConfirm = null;
    target.mBtnCode = null;

    // Without this step the buttons would still hold the activity through their listeners after
    // unbind.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
