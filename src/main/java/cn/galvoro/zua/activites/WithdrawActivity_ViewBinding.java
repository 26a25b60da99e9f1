/*
 * Connects WithdrawActivity's five annotated view fields to views found under a root view, and
 * sends taps on the withdraw button to the activity's onClick through a DebouncingOnClickListener.
 * The constructor fills the fields. unbind sets them back to null and removes the click listener;
 * it may run only once per instance.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same activity's fields; set to null once unbinding is done.
   */
  private WithdrawActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View viewWithdraw;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as root, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or has another type.
    target.mWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount, "field 'mWithdrawAmount'", GroupEditText.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", GroupEditText.class);
    target.mWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.withdraw_account, "field 'mWithdrawAccount'", GroupEditText.class);
    target.mWithdrawName = Utils.findRequiredViewAsType(source, R.id.withdraw_name, "field 'mWithdrawName'", GroupEditText.class);
    // The description names both the field and the click method, since this view feeds both.
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'mWithdraw' and method 'onClick'");
    target.mWithdraw = Utils.castView(view, R.id.withdraw, "field 'mWithdraw'", Button.class);
    viewWithdraw = view;
    // The debouncing listener ignores repeat taps close together, which limits duplicate withdraw
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawAmount = null;
    target.mAmount = null;
    target.mWithdrawAccount = null;
    target.mWithdrawName = null;
    target.mWithdraw = null;

    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
