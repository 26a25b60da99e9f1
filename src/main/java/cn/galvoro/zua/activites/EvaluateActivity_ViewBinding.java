/*
 * Fills four required fields of an EvaluateActivity: title bar, avatar image, rating bar and
 * comment box. Each view is found and type-checked in a single call. There are no listeners, so
 * unbind only nulls the four fields, and a second unbind throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Binds the four view fields of EvaluateActivity; there are no click handlers.
 */
public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
    // binding stops there, so fields assigned earlier stay set.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // rank must be a SimpleRatingBar from the simpleratingbar library, not a platform RatingBar.
    target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", SimpleRatingBar.class);
    target.mEvaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'mEvaluate'", EditText.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // This is the single-use guard: the first unbind nulls target, and every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAvatar = null;
    target.mRank = null;
    target.mEvaluate = null;
  }
}
