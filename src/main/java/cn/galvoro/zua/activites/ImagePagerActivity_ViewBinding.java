/*
 * Binds ImagePagerActivity's pager and index label to its fields, looking each one up by id under
 * the source view, and clears them in unbind. A missing or wrongly typed view fails inside the
 * Utils lookup. unbind may run once; a second call throws.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.library.widget.photoview.HackyViewPager;

public class ImagePagerActivity_ViewBinding implements Unbinder {
    private ImagePagerActivity target;

    public ImagePagerActivity_ViewBinding(ImagePagerActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ImagePagerActivity_ViewBinding(ImagePagerActivity target, View source) {
        this.target = target;

        target.mImagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'mImagePager'", HackyViewPager.class);
        target.mPagerIndex = Utils.findRequiredViewAsType(source, R.id.pager_index, "field 'mPagerIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        ImagePagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the check above.
        this.target = null;

        target.mImagePager = null;
        target.mPagerIndex = null;
    }
}
