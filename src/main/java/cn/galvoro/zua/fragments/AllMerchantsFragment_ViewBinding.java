/*
 * Wires AllMerchantsFragment's views. The constructor looks up each required view by id in source
 * and casts it into the target's field; for city and next it also installs a click listener that
 * forwards to target.onClick. unbind reverses all of this, nulling the fields and listeners, and
 * may run only once.
 */
package cn.galvoro.zua.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.GroupEditText;

/**
 * Binds the five view fields of AllMerchantsFragment and routes clicks on next and city to
 * AllMerchantsFragment.onClick(View).
 */
public class AllMerchantsFragment_ViewBinding implements Unbinder {
  private AllMerchantsFragment target;

  /**
   * Kept so unbind can detach the listeners after the target's fields are cleared.
   */
  private View cityView;
  private View nextView;

  public AllMerchantsFragment_ViewBinding(final AllMerchantsFragment target, View source) {
    this.target = target;

    View view;
    target.mResumes = Utils.findRequiredViewAsType(source, R.id.resumes, "field 'mResumes'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", GroupEditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", GroupEditText.class);
    view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'onClick'");
    target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", GroupEditText.class);
    cityView = view;
    // ButterKnife's debouncing listener guards against rapid repeated clicks before forwarding the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllMerchantsFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResumes = null;
    target.mName = null;
    target.mMobile = null;
    target.mCity = null;
    target.mNext = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the fragment reachable.
    cityView.setOnClickListener(null);
    cityView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
