/*
 * Puts a loading, failure and reload state layer around a lazily loading fragment. When the
 * content view is set up, it finds the loading layout, gives it a loading view and itself as
 * reload listener, and starts the loading state. Presenter callbacks then switch that layout to
 * complete or failure, and a reload request from the layout calls load() again.
 */
package cn.galvoro.zua.fragments;

import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.mvp.ZuaLoadingView;
import cn.galvoro.zua.network.BasePresenter;
import cn.galvoro.zua.widget.loading.DefaultLoadingView;
import cn.galvoro.zua.widget.loading.ILoadingView;
import cn.galvoro.zua.widget.loading.IReloadListener;
import cn.galvoro.zua.widget.loading.LoadingRelativeLayout;

public abstract class LoadingFragment<P extends BasePresenter> extends LazyFragment<P> implements ZuaLoadingView,
        IReloadListener {

    private LoadingRelativeLayout mLoadingRelativeLayout;

    @Override
    protected abstract void load();

    @Override
    protected void initContentView(View contentView) {
        initLoadingLayout(contentView);
    }

    private void initLoadingLayout(View contentView) {
        mLoadingRelativeLayout = (LoadingRelativeLayout) contentView.findViewById(getLoadingLayout());
        // getLoadingView() is a hook, so a subclass can supply its own loading view in place of
        // the default one.
        mLoadingRelativeLayout.setLoadingView(getLoadingView());
        mLoadingRelativeLayout.setReloadListener(this);
        mLoadingRelativeLayout.onLoadingStart();
    }

    protected ILoadingView getLoadingView() {
        return new DefaultLoadingView(getActivity());
    }

    @Override
    public void onLoadingFailure(int code, String message) {
        mLoadingRelativeLayout.onLoadingFailure(code, message);
    }

    @Override
    public void onLoadingSuccess() {
        mLoadingRelativeLayout.onLoadingComplete();
    }

    @Override
    public void reload() {
        load();
    }

    /**
     * A subclass overrides this when its loading container uses another id. The layout must hold a
     * LoadingRelativeLayout under the returned id, because initLoadingLayout casts the lookup
     * result and uses it at once.
     */
    protected int getLoadingLayout() {
        return R.id.loading_content;
    }
}
