/*
 * Wires the activity's views for ButterKnife. The constructor looks up each required view in the
 * source view, casts it and stores it in the matching activity field. It also gives the four
 * clickable views debounced listeners that forward to the activity's onClick. unbind clears every
 * field and listener and can succeed only once.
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

public class ChargeSubscribeLookingHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and this is how a second unbind is detected.
     */
    private ChargeSubscribeLookingHouseActivity target;

    /**
     * These fields hold the time field, the Alipay row, the submit button and the WeChat row, so
     * that unbind can detach their click listeners.
     */
    private View view2131296811;
    private View view2131296744;
    private View view2131297155;
    private View view2131296775;

    public ChargeSubscribeLookingHouseActivity_ViewBinding(ChargeSubscribeLookingHouseActivity target) {
        // Uses the window's decor view as the source, so the lookups search the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public ChargeSubscribeLookingHouseActivity_ViewBinding(final ChargeSubscribeLookingHouseActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails when its id is missing or its type does not match, and the quoted text
        // names the field in that error.
        target.mHouseImage = Utils.findRequiredViewAsType(source, R.id.house_image, "field 'mHouseImage'", ImageView.class);
        target.mHouseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'mHouseName'", TextView.class);
        target.mHouseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'mHouseAddress'", TextView.class);
        target.mHouseResource = Utils.findRequiredViewAsType(source, R.id.house_resource, "field 'mHouseResource'", RelativeLayout.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", GroupEditText.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", GroupEditText.class);
        // A view that is both a field and a click target is found once, cast for the field, and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.looking_time, "field 'mLookingTime' and method 'onClick'");
        target.mLookingTime = Utils.castView(view, R.id.looking_time, "field 'mLookingTime'", GroupEditText.class);
        view2131296811 = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick,
        // which matters for submit because each call sends an order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSubscription = Utils.findRequiredViewAsType(source, R.id.subscription, "field 'mSubscription'", GroupEditText.class);
        target.mImgAlipaySelected = Utils.findRequiredViewAsType(source, R.id.img_alipay_selected, "field 'mImgAlipaySelected'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
        target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mImgWechatpaySelected = Utils.findRequiredViewAsType(source, R.id.img_wechatpay_selected, "field 'mImgWechatpaySelected'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_wechatpay, "field 'mLayoutWechatpay' and method 'onClick'");
        target.mLayoutWechatpay = Utils.castView(view, R.id.layout_wechatpay, "field 'mLayoutWechatpay'", RelativeLayout.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
        view2131297155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The area field is bound without a click listener.
        target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", GroupEditText.class);
    }

    @Override
    public void unbind() {
        ChargeSubscribeLookingHouseActivity target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views that are no longer bound.
        target.mHouseImage = null;
        target.mHouseName = null;
        target.mHouseAddress = null;
        target.mHouseResource = null;
        target.mName = null;
        target.mMobile = null;
        target.mLookingTime = null;
        target.mSubscription = null;
        target.mImgAlipaySelected = null;
        target.mLayoutAlipay = null;
        target.mImgWechatpaySelected = null;
        target.mLayoutWechatpay = null;
        target.mSubmit = null;
        target.mArea = null;

        // Removing the listeners stops these views from calling back into the activity.
        view2131296811.setOnClickListener(null);
        view2131296811 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
    }
}
