package cn.galvoro.zua.widget.loading;

import android.content.Context;

/**
 * The small loading view, for lists that only load on demand (such as a search result overlay).
 */
public class LazyLoadingView extends SmallLoadingView {

    public LazyLoadingView(Context context) {
        super(context);
    }
}
