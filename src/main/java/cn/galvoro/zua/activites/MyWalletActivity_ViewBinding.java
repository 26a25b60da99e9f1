/*
 * Binds MyWalletActivity's balance text and withdraw button to their layout views and routes
 * withdraw clicks to the activity's onClick; unbind reverses both. The withdraw view is kept in
 * its own field so that unbind can remove its listener after the activity's fields are cleared.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    private View view2131297422;

    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        target.mWalletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'mWalletBalance'", TextView.class);
        // A single lookup serves both the field and the click handler, and castView then checks
        // that the view is a Button.
        view = Utils.findRequiredView(source, R.id.withdraw, "field 'mWithdraw' and method 'onClick'");
        target.mWithdraw = Utils.castView(view, R.id.withdraw, "field 'mWithdraw'", Button.class);
        view2131297422 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWalletBalance = null;
        target.mWithdraw = null;

        view2131297422.setOnClickListener(null);
        view2131297422 = null;
    }
}
