/*
 * Wires ZuaLoginActivity's account and password fields and seven clickable views from a view tree,
 * and later releases them. The two EditTexts are bound only as fields. The other seven views also
 * each get a debounced listener that calls the single onClick(View), which must branch on the view
 * it receives. The binding keeps references to those seven views until unbind, which nulls the
 * activity's nine fields, detaches all seven listeners and refuses a second call.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the nine view fields of ZuaLoginActivity and routes clicks on img_showpassword,
 * txt_forget_passwor, btn_login, txt_register, img_wechat, img_sina and img_qq to
 * ZuaLoginActivity.onClick(View).
 */
public class ZuaLoginActivity_ViewBinding implements Unbinder {
  private ZuaLoginActivity target;

  /**
   * One reference for each view that carries a listener, in the order the constructor binds them;
   * unbind walks the same seven.
   */
  private View imgShowpasswordView;
  private View txtForgetPassworView;
  private View btnLoginView;
  private View txtRegisterView;
  private View imgWechatView;
  private View imgSinaView;
  private View imgQqView;

  public ZuaLoginActivity_ViewBinding(ZuaLoginActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ZuaLoginActivity_ViewBinding(final ZuaLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and casts, so a missing id or a view of another class
    // throws here, with the field named in the message.
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // Clickable views take two steps: findRequiredView returns the plain View that the listener
    // attaches to, and castView gives the typed field. The quoted description is what an error
    // message shows.
    view = Utils.findRequiredView(source, R.id.img_showpassword, "field 'imgShowpassword' and method 'onClick'");
    // img_showpassword must be an ImageButton in the layout, or the cast throws.
    target.imgShowpassword = Utils.castView(view, R.id.img_showpassword, "field 'imgShowpassword'", ImageButton.class);
    imgShowpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_passwor, "field 'txtForgetPasswor' and method 'onClick'");
    target.txtForgetPasswor = Utils.castView(view, R.id.txt_forget_passwor, "field 'txtForgetPasswor'", TextView.class);
    txtForgetPassworView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // A tap that arrives while another debounced click is still being handled is ignored, so
    // btn_login does not reach onClick(View) twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register, "field 'txtRegister' and method 'onClick'");
    target.txtRegister = Utils.castView(view, R.id.txt_register, "field 'txtRegister'", TextView.class);
    txtRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_wechat, img_sina and img_qq differ only in the view passed to onClick(View); the
    // activity tells them apart from it.
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onClick'");
    target.imgWechat = Utils.castView(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    imgWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sina, "field 'imgSina' and method 'onClick'");
    target.imgSina = Utils.castView(view, R.id.img_sina, "field 'imgSina'", ImageView.class);
    imgSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "field 'imgQq' and method 'onClick'");
    target.imgQq = Utils.castView(view, R.id.img_qq, "field 'imgQq'", ImageView.class);
    imgQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZuaLoginActivity target = this.target;
    // A null target marks a binding that is already released, so a second unbind throws instead of
    // touching views that were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccount = null;
    target.edtPassword = null;
    target.imgShowpassword = null;
    target.txtForgetPasswor = null;
    target.btnLogin = null;
    target.txtRegister = null;
    target.imgWechat = null;
    target.imgSina = null;
    target.imgQq = null;

    // The stored views stay in the layout, so their listeners are cleared explicitly. Without
    // this, a tap after unbind would call onClick(View) on an activity whose fields are null.
    imgShowpasswordView.setOnClickListener(null);
    imgShowpasswordView = null;
    txtForgetPassworView.setOnClickListener(null);
    txtForgetPassworView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;
    imgWechatView.setOnClickListener(null);
    imgWechatView = null;
    imgSinaView.setOnClickListener(null);
    imgSinaView = null;
    imgQqView.setOnClickListener(null);
    imgQqView = null;
  }
}
