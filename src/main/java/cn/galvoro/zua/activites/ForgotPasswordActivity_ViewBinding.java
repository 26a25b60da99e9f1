/*
 * Binds the account, code and password inputs of a ForgotPasswordActivity, plus the send-code
 * button, the submit button and the show-password image button. The three buttons share one click
 * path into the activity's onClick(View), which must branch on the view id. Lookups run in
 * declaration order, so a missing view stops binding partway and leaves the earlier fields already
 * assigned. unbind nulls every field first, then detaches the listeners through this class's own
 * view references.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the six view fields of ForgotPasswordActivity and routes clicks on btn_code, btn_register
 * and img_showpassword to ForgotPasswordActivity.onClick(View).
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * These are separate from mBtnCode, mBtnRegister and mImgShowpassword, so nulling the activity's
   * fields in unbind does not lose the views whose listeners still have to be removed.
   */
  private View btnCodeView;
  private View btnRegisterView;
  private View imgShowpasswordView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * final lets the three anonymous listeners capture target.
   */
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The edit texts take no click handler, so a single typed lookup is enough.
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    // The lookup and the cast are split so that the same View can be stored in the field, kept in
    // btnCodeView and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", Button.class);
    btnCodeView = view;
    // The debouncing listener lets a rapid second tap on the code button through only after its
    // posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two inputs sit between the code and register buttons in lookup order, which matters
    // only for how far binding gets before a missing view throws.
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The show-password toggle goes to the same onClick(View) as the two buttons, not to a handler
    // of its own.
    view = Utils.findRequiredView(source, R.id.img_showpassword, "field 'mImgShowpassword' and method 'onClick'");
    target.mImgShowpassword = Utils.castView(view, R.id.img_showpassword, "field 'mImgShowpassword'", ImageButton.class);
    imgShowpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated call hits the guard instead of
    // running twice.
    this.target = null;

    target.mEdtAccount = null;
    target.mBtnCode = null;
    target.mEdtCode = null;
    target.mEdtPassword = null;
    target.mBtnRegister = null;
    target.mImgShowpassword = null;

    // This step uses this object's own references, so it still works after the activity's fields
    // were set to null above.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    imgShowpasswordView.setOnClickListener(null);
    imgShowpasswordView = null;
  }
}
