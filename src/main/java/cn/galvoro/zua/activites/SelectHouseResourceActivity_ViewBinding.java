/*
 * Attaches six fields of SelectHouseResourceActivity to views in a given tree. Taps on three of
 * them go to the activity's single onClick, which tells them apart by the View passed in. The
 * three clickable views are also kept in this binder, so unbind can remove their listeners after
 * nulling the activity's fields. Binding runs once per instance, and unbind may run at most once.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.SearchLayout;
import cn.galvoro.zua.widget.filter.BuildingFilterLayout;

/**
 * Binds the six view fields of SelectHouseResourceActivity and routes clicks on back, btn_confirm
 * and txt_house_name to SelectHouseResourceActivity.onClick(View).
 */
public class SelectHouseResourceActivity_ViewBinding implements Unbinder {
  private SelectHouseResourceActivity target;

  /**
   * Kept here rather than read back from the activity, because unbind nulls the activity's fields
   * before it detaches the listeners.
   */
  private View btnConfirmView;
  private View txtHouseNameView;
  private View backView;

  public SelectHouseResourceActivity_ViewBinding(SelectHouseResourceActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SelectHouseResourceActivity_ViewBinding(final SelectHouseResourceActivity target, View source) {
    this.target = target;

    View view;
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", BuildingFilterLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", SearchLayout.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // Button, so a wrong type fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread has
    // re-enabled them. A quick double tap on confirm therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_house_name, "field 'mTxtHouseName' and method 'onClick'");
    target.mTxtHouseName = Utils.castView(view, R.id.txt_house_name, "field 'mTxtHouseName'", TextView.class);
    txtHouseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectHouseResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilter = null;
    target.mSearch = null;
    target.mBtnConfirm = null;
    target.mBottomLayout = null;
    target.mTxtHouseName = null;
    target.mBack = null;

    // Removing the listeners stops these views from keeping the activity alive, since each
    // anonymous listener captures target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    txtHouseNameView.setOnClickListener(null);
    txtHouseNameView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
