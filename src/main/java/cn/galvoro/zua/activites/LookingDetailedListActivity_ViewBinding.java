/*
 * Connects LookingDetailedListActivity's view fields to the views in a root view, found by id, and
 * wires the contact, exchange and house_layout views to the activity's onClick. ButterKnife.bind
 * finds this class through its _ViewBinding name suffix. Required lookups throw if an id is
 * missing or the view has the wrong type, naming the field in the message. unbind clears every
 * field and listener and may run only once; a second call throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class LookingDetailedListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null.
     */
    private LookingDetailedListActivity target;

    /**
     * Kept only so unbind can detach the click listeners it installed.
     */
    private View contactView;
    private View exchangeView;
    private View houseLayoutView;

    public LookingDetailedListActivity_ViewBinding(LookingDetailedListActivity target) {
        // The window's decor view is the root of the whole hierarchy, so every id in the content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public LookingDetailedListActivity_ViewBinding(LookingDetailedListActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView; the quoted text names the
        // field in that error.
        target.mLookingStatus = Utils.findRequiredViewAsType(source, R.id.looking_status, "field " +
                "'mLookingStatus'", TextView.class);
        target.mLookingStatusHint = Utils.findRequiredViewAsType(source, R.id.looking_status_hint, "field" +
                " 'mLookingStatusHint'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        View view;
        // A two-step lookup and cast, because the same view is both stored in a field and given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.contact, "field 'mContact' and method 'onClick'");
        target.mContact = Utils.castView(view, R.id.contact, "field 'mContact'", ImageView.class);
        contactView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap reaches onClick
        // once; every bound click goes to the single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange, "field 'mExchange' and method 'onClick'");
        target.mExchange = Utils.castView(view, R.id.exchange, "field 'mExchange'", ImageView.class);
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHouseImage = Utils.findRequiredViewAsType(source, R.id.house_image, "field 'mHouseImage'", ImageView.class);
        target.mImgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field " +
                "'mImgRightArrow'", ImageView.class);
        target.mHouseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'mHouseName'", TextView.class);
        target.mHouseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'mHouseAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_layout, "field 'mHouseLayout' and method 'onClick'");
        target.mHouseLayout = Utils.castView(view, R.id.house_layout, "field 'mHouseLayout'", RelativeLayout.class);
        houseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSubTime = Utils.findRequiredViewAsType(source, R.id.sub_time, "field 'mSubTime'", TextView.class);
        target.mSubDeposit = Utils.findRequiredViewAsType(source, R.id.sub_deposit, "field 'mSubDeposit'", TextView.class);
        target.mSubLookingTime = Utils.findRequiredViewAsType(source, R.id.sub_looking_time, "field 'mSubLookingTime'", TextView.class);
        target.mSubOrderNumber = Utils.findRequiredViewAsType(source, R.id.sub_order_number, "field 'mSubOrderNumber'", TextView.class);
        target.mDistrict = Utils.findRequiredViewAsType(source, R.id.district, "field 'mDistrict'", GroupEditText.class);
        target.mAreaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'mAreaUnit'", GroupEditText.class);
        target.mDemand = Utils.findRequiredViewAsType(source, R.id.demand, "field 'mDemand'", GroupEditText.class);
        target.mDemandLayout = Utils.findRequiredViewAsType(source, R.id.demand_layout, "field 'mDemandLayout'", LinearLayout.class);
        target.mLookingOperationLayout = Utils.findRequiredViewAsType(source, R.id.looking_operation_layout, "field 'mLookingOperationLayout'", LinearLayout.class);
        target.mSubHouse = Utils.findRequiredViewAsType(source, R.id.sub_house, "field 'mSubHouse'", TextView.class);
        target.mLayoutHouse = Utils.findRequiredViewAsType(source, R.id.layout_house, "field 'mLayoutHouse'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local before being nulled, so the rest of the method still
        // works while a repeated call hits the exception.
        LookingDetailedListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLookingStatus = null;
        target.mLookingStatusHint = null;
        target.mAvatar = null;
        target.mName = null;
        target.mContact = null;
        target.mExchange = null;
        target.mHouseImage = null;
        target.mImgRightArrow = null;
        target.mHouseName = null;
        target.mHouseAddress = null;
        target.mHouseLayout = null;
        target.mSubTime = null;
        target.mSubDeposit = null;
        target.mSubLookingTime = null;
        target.mSubOrderNumber = null;
        target.mDistrict = null;
        target.mAreaUnit = null;
        target.mDemand = null;
        target.mDemandLayout = null;
        target.mLookingOperationLayout = null;
        target.mSubHouse = null;
        target.mLayoutHouse = null;

        // Removing the listeners releases the anonymous classes, which hold a reference to the
        // target activity.
        contactView.setOnClickListener(null);
        contactView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
        houseLayoutView.setOnClickListener(null);
        houseLayoutView = null;
    }
}
