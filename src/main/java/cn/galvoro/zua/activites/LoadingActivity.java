/*
 * Base screen that wraps its content in a loading layout: onCreate inflates the subclass layout
 * and puts the loading view into its start state, the first onResume calls load() once, and the
 * success, failure and reload callbacks drive that layout afterwards.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

import cn.galvoro.zua.R;
import cn.galvoro.zua.mvp.ZuaLoadingView;
import cn.galvoro.zua.network.BasePresenter;
import cn.galvoro.zua.widget.loading.DefaultLoadingView;
import cn.galvoro.zua.widget.loading.ILoadingView;
import cn.galvoro.zua.widget.loading.IReloadListener;
import cn.galvoro.zua.widget.loading.LoadingRelativeLayout;

public abstract class LoadingActivity<P extends BasePresenter> extends MvpActivity<P> implements IReloadListener ,ZuaLoadingView{
    private LoadingRelativeLayout mLoadingRelativeLayout;
    /**
     * Makes onResume call load() only on the first resume, not each time the screen comes back to
     * the foreground.
     */
    private boolean mFirstEnter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Must follow setContentView because it looks the layout up by id; initContentView runs
        // after, with the loading layout already in place.
        initLoadingView();
        initContentView();
    }

    protected abstract void initContentView();

    protected void initLoadingView(){
        // The view with this id must be a LoadingRelativeLayout, or the cast fails.
        mLoadingRelativeLayout = (LoadingRelativeLayout) findViewById(getLoadingLayout());
        mLoadingRelativeLayout.setLoadingView(getLoadingView());
        mLoadingRelativeLayout.setReloadListener(this);
        mLoadingRelativeLayout.onLoadingStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFirstEnter){
            mFirstEnter = false;
            load();
        }
    }

    protected ILoadingView getLoadingView(){
        return new DefaultLoadingView(this);
    }

    protected int getLoadingLayout() {
        return R.id.loading_content;
    }

    protected abstract int getContentView();

    protected abstract void load();

    @Override
    public void onLoadingSuccess() {
        mLoadingRelativeLayout.onLoadingComplete();
    }

    @Override
    public void onLoadingFailure(int code, String msg) {
        mLoadingRelativeLayout.onLoadingFailure(code, msg);
    }

    @Override
    public void reload() {
        load();
    }
}
