/*
 * Looks up three required TextViews under an EditSchemeActivity's view tree and stores them in the
 * activity's fields. Each gets a debounced click listener that forwards the clicked view to the
 * activity's single onClick(View), which must tell the three apart by id. unbind undoes this
 * exactly once: it nulls the fields, detaches the listeners, and throws on a second call.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the three view fields of EditSchemeActivity and routes clicks on create, add and
 * create_scheme to EditSchemeActivity.onClick(View).
 */
public class EditSchemeActivity_ViewBinding implements Unbinder {
  private EditSchemeActivity target;

  /**
   * These hold the same View objects as the activity's fields, so unbind can still reach them to
   * remove listeners after it clears those fields.
   */
  private View addView;
  private View createView;
  private View createSchemeView;

  public EditSchemeActivity_ViewBinding(EditSchemeActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  public EditSchemeActivity_ViewBinding(final EditSchemeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if add is absent under source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    // castView throws if the view at add is not a TextView.
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", TextView.class);
    addView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create, "field 'mCreate' and method 'onClick'");
    target.mCreate = Utils.castView(view, R.id.create, "field 'mCreate'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_scheme, "field 'mCreateScheme' and method 'onClick'");
    target.mCreateScheme = Utils.castView(view, R.id.create_scheme, "field 'mCreateScheme'", TextView.class);
    createSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSchemeActivity target = this.target;
    // target is nulled right after this check, so any later call fails here rather than nulling
    // fields on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdd = null;
    target.mCreate = null;
    target.mCreateScheme = null;

    // Removing the listeners releases the anonymous classes, each of which holds the activity.
    addView.setOnClickListener(null);
    addView = null;
    createView.setOnClickListener(null);
    createView = null;
    createSchemeView.setOnClickListener(null);
    createSchemeView = null;
  }
}
