/*
 * Connects MarketingRuleActivity's mRule field to the rule TextView in a given view tree, and
 * unbind reverses it. The binder holds the activity until unbind clears it, which is why a second
 * unbind throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;

/**
 * Binds the one view field of MarketingRuleActivity; there are no click handlers.
 */
public class MarketingRuleActivity_ViewBinding implements Unbinder {
  private MarketingRuleActivity target;

  public MarketingRuleActivity_ViewBinding(MarketingRuleActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MarketingRuleActivity_ViewBinding(MarketingRuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no R.id.rule or that view is not a TextView;
    // the quoted text only labels that error.
    target.mRule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'mRule'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketingRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRule = null;
  }
}
