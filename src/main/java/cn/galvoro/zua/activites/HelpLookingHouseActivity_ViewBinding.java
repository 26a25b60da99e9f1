/*
 * Binds a HelpLookingHouseActivity's form views to its fields, sends taps on the district field
 * and the submit button to the activity's onClick, and undoes all of it in unbind. The constructor
 * looks up each view by id under the source view and stores the two clickable views so unbind can
 * detach their listeners. A missing view, or one of the wrong type, fails inside the Utils
 * lookups. unbind may run once; a second call throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

public class HelpLookingHouseActivity_ViewBinding implements Unbinder {
    private HelpLookingHouseActivity target;

    /**
     * Held only so unbind can remove the district view's click listener.
     */
    private View view7f090109;
    private View view7f090383;

    public HelpLookingHouseActivity_ViewBinding(HelpLookingHouseActivity target) {
        // The window's decor view is the root, so every id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public HelpLookingHouseActivity_ViewBinding(final HelpLookingHouseActivity target, View source) {
        this.target = target;

        View view;
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", GroupEditText.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", GroupEditText.class);
        // The district view is looked up once and reused for the field, the stored reference and
        // the listener, so all three point at the same view.
        view = Utils.findRequiredView(source, R.id.district, "field 'mDistrict' and method 'onClick'");
        target.mDistrict = Utils.castView(view, R.id.district, "field 'mDistrict'", GroupEditText.class);
        view7f090109 = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession before doClick
        // forwards the tap to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAreaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'mAreaUnit'", GroupEditText.class);
        target.mMonthlyRent = Utils.findRequiredViewAsType(source, R.id.monthly_rent, "field 'mMonthlyRent'", GroupEditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
        view7f090383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    }

    @Override
    public void unbind() {
        HelpLookingHouseActivity target = this.target;
        // Clearing target first makes any later unbind call fail here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mMobile = null;
        target.mDistrict = null;
        target.mAreaUnit = null;
        target.mMonthlyRent = null;
        target.mSubmit = null;
        target.mRemark = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, which they
        // capture through target.
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
    }
}
