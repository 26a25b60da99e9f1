/*
 * Binds IntegralActivity's title bar, avatar, points text, both recycler views and loading layout
 * to its fields, looking each one up by id under the source view. No click listeners are attached,
 * so unbind only nulls these six fields. unbind may run once; calling it again throws
 * IllegalStateException.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;
import cn.galvoro.zua.widget.loading.LoadingRelativeLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    public IntegralActivity_ViewBinding(IntegralActivity activity) {
        // The decor view is the root of the activity's window, so every id in its content layout
        // can be found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
        target.mTxtIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'mTxtIntegral'", TextView.class);
        target.mRecyclerviewIntegral = Utils.findRequiredViewAsType(source, R.id.recyclerview_integral, "field 'mRecyclerviewIntegral'", RecyclerView.class);
        target.mRecyclerviewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_detail, "field 'mRecyclerviewDetail'", RecyclerView.class);
        target.mLoadingContent = Utils.findRequiredViewAsType(source, R.id.loading_content, "field 'mLoadingContent'", LoadingRelativeLayout.class);
    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeat call hits the check above.
        this.target = null;

        target.mTitleBar = null;
        target.mImgHead = null;
        target.mTxtIntegral = null;
        target.mRecyclerviewIntegral = null;
        target.mRecyclerviewDetail = null;
        target.mLoadingContent = null;
    }
}
