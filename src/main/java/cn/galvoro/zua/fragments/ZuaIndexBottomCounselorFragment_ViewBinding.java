/*
 * Binds ZuaIndexBottomCounselorFragment's more button and recycler view into its fields and
 * forwards debounced clicks on the button to onClick(); unbind clears both fields and the listener
 * once.
 */
package cn.galvoro.zua.fragments;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the two view fields of ZuaIndexBottomCounselorFragment and routes clicks on btn_more to
 * ZuaIndexBottomCounselorFragment.onClick().
 */
public class ZuaIndexBottomCounselorFragment_ViewBinding implements Unbinder {
  private ZuaIndexBottomCounselorFragment target;

  private View btnMoreView;

  public ZuaIndexBottomCounselorFragment_ViewBinding(final ZuaIndexBottomCounselorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    // Also kept untyped in btnMoreView, so unbind can remove the listener after the field is
    // nulled.
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the target's onClick takes no arguments.
        target.onClick();
      }
    });
    // Found and cast in one call since no listener needs the untyped view; throws if recyclerview
    // is missing or is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZuaIndexBottomCounselorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMore = null;
    target.recyclerview = null;

    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
