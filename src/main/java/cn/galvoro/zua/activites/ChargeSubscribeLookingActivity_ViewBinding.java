/*
 * Connects the activity's annotated fields to the inflated layout and routes its clicks. The
 * constructor looks up each required view in the given root (the decor view by default), casts it
 * to the field's type and stores it in the activity, and six clickable views get a listener that
 * forwards to target.onClick. Those six views are also kept in fields so unbind can later detach
 * them.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class ChargeSubscribeLookingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses that to refuse a second call.
   */
  private ChargeSubscribeLookingActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener.
   */
  private View view2131296521;

  private View view2131296358;

  private View view2131296811;

  private View view2131297155;

  private View view2131296744;

  private View view2131296775;

  public ChargeSubscribeLookingActivity_ViewBinding(ChargeSubscribeLookingActivity target) {
    // Binds against the activity's decor view, so every id must be in the content set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeSubscribeLookingActivity_ViewBinding(final ChargeSubscribeLookingActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.district, "field 'mDistrict' and method 'onClick'");
    target.mDistrict = Utils.castView(view, R.id.district, "field 'mDistrict'", GroupEditText.class);
    view2131296521 = view;
    // The debouncing listener ignores repeat clicks in quick succession before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_unit, "field 'mAreaUnit' and method 'onClick'");
    target.mAreaUnit = Utils.castView(view, R.id.area_unit, "field 'mAreaUnit'", GroupEditText.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.looking_time, "field 'mLookingTime' and method 'onClick'");
    target.mLookingTime = Utils.castView(view, R.id.looking_time, "field 'mLookingTime'", GroupEditText.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are bound straight to their type and are not kept for unbind.
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mSubscription = Utils.findRequiredViewAsType(source, R.id.subscription, "field 'mSubscription'", GroupEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgAlipaySelected = Utils.findRequiredViewAsType(source, R.id.img_alipay_selected, "field 'mImgAlipaySelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgWechatpaySelected = Utils.findRequiredViewAsType(source, R.id.img_wechatpay_selected, "field 'mImgWechatpaySelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wechatpay, "field 'mLayoutWechatpay' and method 'onClick'");
    target.mLayoutWechatpay = Utils.castView(view, R.id.layout_wechatpay, "field 'mLayoutWechatpay'", RelativeLayout.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeSubscribeLookingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mDistrict = null;
    target.mAreaUnit = null;
    target.mLookingTime = null;
    target.mRemark = null;
    target.mSubscription = null;
    target.mSubmit = null;
    target.mImgAlipaySelected = null;
    target.mLayoutAlipay = null;
    target.mImgWechatpaySelected = null;
    target.mLayoutWechatpay = null;

    // Removing each listener drops the view's reference back to the activity.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
