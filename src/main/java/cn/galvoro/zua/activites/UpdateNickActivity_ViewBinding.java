/*
 * Wires UpdateNickActivity's name field and save button from a view tree and later releases them.
 * The constructor looks each view up by id, stores it in the activity's fields and puts a
 * debounced listener on save that calls onClick(). unbind reverses this and may run only once;
 * after it the binding holds nothing.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the two view fields of UpdateNickActivity and routes clicks on save to
 * UpdateNickActivity.onClick().
 */
public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view the constructor attached it to.
   */
  private View saveView;

  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNickActivity_ViewBinding(final UpdateNickActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNickActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSave = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
