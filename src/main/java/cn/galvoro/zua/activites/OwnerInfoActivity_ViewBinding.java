/*
 * Connects OwnerInfoActivity's annotated fields and click handler to its layout views, and can
 * undo that. The constructor looks up each required view by id, checks its type, writes it into
 * the matching activity field, and routes the phone icon's clicks to onClick through a debouncing
 * listener. unbind clears those fields and that click listener and may run only once.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

public class OwnerInfoActivity_ViewBinding implements Unbinder {
  private OwnerInfoActivity target;

  private View imgMobileClickView;

  /**
   * With only the activity given, lookups start at the window's decor view, so the content view
   * must already be set.
   */
  public OwnerInfoActivity_ViewBinding(OwnerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnerInfoActivity_ViewBinding(final OwnerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mTxtMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_mobile, "field 'mImgMobile' and method 'onClick'");
    target.mImgMobile = Utils.castView(view, R.id.img_mobile, "field 'mImgMobile'", ImageView.class);
    // Kept so unbind can detach the click listener after the activity field is cleared.
    imgMobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mTxtHouseTypeNumber = Utils.findRequiredViewAsType(source, R.id.txt_house_type_number, "field 'mTxtHouseTypeNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    OwnerInfoActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mTxtMobile = null;
    target.mImgMobile = null;
    target.mList = null;
    target.mTxtHouseTypeNumber = null;

    imgMobileClickView.setOnClickListener(null);
    imgMobileClickView = null;
  }
}
