/*
 * Binds seven views of MarketingDetailActivity. The constructor looks each one up by id and stores
 * it in the activity's fields, and unbind clears them along with the target reference. No click
 * listeners are set here.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

public class MarketingDetailActivity_ViewBinding implements Unbinder {
    private MarketingDetailActivity target;

    public MarketingDetailActivity_ViewBinding(MarketingDetailActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public MarketingDetailActivity_ViewBinding(MarketingDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view is of a different
        // type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mMarketingCount = Utils.findRequiredViewAsType(source, R.id.marketing_count, "field 'mMarketingCount'", TextView.class);
        target.mMarketingTotalAmount = Utils.findRequiredViewAsType(source, R.id.marketing_total_amount, "field 'mMarketingTotalAmount'", TextView.class);
        target.mMarketingRemainAmount = Utils.findRequiredViewAsType(source, R.id.marketing_remain_amount, "field 'mMarketingRemainAmount'", TextView.class);
        target.mShareHits = Utils.findRequiredViewAsType(source, R.id.share_hits, "field 'mShareHits'", TextView.class);
        target.mMarketingCreate = Utils.findRequiredViewAsType(source, R.id.marketing_create, "field 'mMarketingCreate'", TextView.class);
        target.mMarketingStatus = Utils.findRequiredViewAsType(source, R.id.marketing_status, "field 'mMarketingStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        MarketingDetailActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMarketingCount = null;
        target.mMarketingTotalAmount = null;
        target.mMarketingRemainAmount = null;
        target.mShareHits = null;
        target.mMarketingCreate = null;
        target.mMarketingStatus = null;
    }
}
