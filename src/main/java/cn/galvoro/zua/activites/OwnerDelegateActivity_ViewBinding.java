/*
 * Binds OwnerDelegateActivity's input fields, info layout and submit button to their layout views,
 * and sends taps on the district field and the submit button to the same onClick. Each clickable
 * view is kept in its own field so that unbind can detach its listener after the activity's fields
 * are set to null. Calling unbind a second time throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class OwnerDelegateActivity_ViewBinding implements Unbinder {
    private OwnerDelegateActivity target;

    private View view2131296521;
    private View view2131297155;

    public OwnerDelegateActivity_ViewBinding(OwnerDelegateActivity target) {
        // The activity's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public OwnerDelegateActivity_ViewBinding(final OwnerDelegateActivity target, View source) {
        this.target = target;

        View view;
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", GroupEditText.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", GroupEditText.class);
        // The district view is looked up once for both its field and its click handler, and
        // castView checks that it is a GroupEditText.
        view = Utils.findRequiredView(source, R.id.district, "field 'mDistrict' and method 'onClick'");
        target.mDistrict = Utils.castView(view, R.id.district, "field 'mDistrict'", GroupEditText.class);
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onClick can tell district from submit by its
                // id.
                target.onClick(p0);
            }
        });
        target.mBuildingName = Utils.findRequiredViewAsType(source, R.id.building_name, "field 'mBuildingName'", GroupEditText.class);
        target.mAreaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'mAreaUnit'", GroupEditText.class);
        target.mMonthlyRent = Utils.findRequiredViewAsType(source, R.id.monthly_rent, "field 'mMonthlyRent'", GroupEditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
        view2131297155 = view;
        // Both listeners debounce, so rapid repeat taps on submit are dropped before they reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
        target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OwnerDelegateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mMobile = null;
        target.mDistrict = null;
        target.mBuildingName = null;
        target.mAreaUnit = null;
        target.mMonthlyRent = null;
        target.mSubmit = null;
        target.mRemark = null;
        target.mLayoutInfo = null;

        // Listeners are removed through the stored views rather than new lookups, because the
        // activity's fields are already null by this point.
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
    }
}
