/*
 * Binds MarketingApplyActivity's views and routes its clicks. The constructor looks up each
 * required view by id in source and stores it in the activity's package-private fields. It gives
 * the two pay rows and the submit button a DebouncingOnClickListener that forwards to
 * target.onClick. Those three views are kept so unbind can detach their listeners; unbind clears
 * target first, so a second call throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class MarketingApplyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as already
     * cleared.
     */
    private MarketingApplyActivity target;

    /**
     * Kept only so unbind can remove the click listener; the typed field on the activity is
     * cleared separately.
     */
    private View layoutAlipayView;
    private View layoutWechatpayView;
    private View submitView;

    public MarketingApplyActivity_ViewBinding(MarketingApplyActivity target) {
        // Searches the whole window's decor view, so setContentView must run first, as it does in
        // onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public MarketingApplyActivity_ViewBinding(final MarketingApplyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mHouseUnit = Utils
            .findRequiredViewAsType(source, R.id.house_unit, "field 'mHouseUnit'", TextView.class);
        target.mHouseType = Utils
            .findRequiredViewAsType(source, R.id.house_type, "field 'mHouseType'", TextView.class);
        target.mHouseUnitName = Utils.findRequiredViewAsType(source, R.id.house_unit_name, "field 'mHouseUnitName'", TextView.class);
        target.mMonthlyRent = Utils
            .findRequiredViewAsType(source, R.id.monthly_rent, "field 'mMonthlyRent'", TextView.class);
        target.mAmount = Utils
            .findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", GroupEditText.class);
        target.mImgAlipaySelected = Utils
            .findRequiredViewAsType(source, R.id.img_alipay_selected, "field 'mImgAlipaySelected'", ImageView.class);
        View view;
        // One lookup serves both the field assignment and the click wiring for this view.
        view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
        target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
        layoutAlipayView = view;
        // The debouncing listener filters out rapid repeat taps before they reach onClick, which
        // limits duplicate submit requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImgWechatpaySelected = Utils
            .findRequiredViewAsType(source, R.id.img_wechatpay_selected, "field 'mImgWechatpaySelected'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_wechatpay, "field 'mLayoutWechatpay' and method 'onClick'");
        target.mLayoutWechatpay = Utils
            .castView(view, R.id.layout_wechatpay, "field 'mLayoutWechatpay'", RelativeLayout.class);
        layoutWechatpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first and a concurrent or repeated unbind
        // fails fast.
        MarketingApplyActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHouseUnit = null;
        target.mHouseType = null;
        target.mHouseUnitName = null;
        target.mMonthlyRent = null;
        target.mAmount = null;
        target.mImgAlipaySelected = null;
        target.mLayoutAlipay = null;
        target.mImgWechatpaySelected = null;
        target.mLayoutWechatpay = null;
        target.mSubmit = null;

        // The listeners capture target, so removing them stops these views from holding the
        // activity.
        layoutAlipayView.setOnClickListener(null);
        layoutAlipayView = null;
        layoutWechatpayView.setOnClickListener(null);
        layoutWechatpayView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
