/*
 * Binds the five SearchActivity view fields to their layout views by id when constructed and sets
 * them back to null on unbind; unbind is valid once per binding.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.SearchLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form looks up views in the activity's whole window, starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, with the quoted
    // field name in the message.
    target.mClearHistory = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'mClearHistory'", ImageView.class);
    target.mHistoryList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'mHistoryList'", RecyclerView.class);
    target.mSearchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mSearchHistoryLayout'", LinearLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchLayout'", SearchLayout.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearHistory = null;
    target.mHistoryList = null;
    target.mSearchHistoryLayout = null;
    target.mSearchLayout = null;
    target.mCancel = null;
  }
}
