/*
 * Base fragment that loads its data once, when the view has been built and the page is visible,
 * whichever comes last. Both onCreateView and setUserVisibleHint test isCanLoad and set
 * hasLoadOnce after load; subclasses supply the layout, argument parsing, view setup and the load
 * itself.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvoro.zua.network.BasePresenter;
import cn.galvoro.zua.utils.LogUtils;

/**
 * 懒加载抽象类  只有在页面显示时，才会进行网络请求数据
 */
public abstract class LazyFragment<P extends BasePresenter> extends MvpFragment<P> {
    protected boolean isPrepared;
    protected boolean hasLoadOnce;
    protected boolean isVisible;
    protected View mView;
    private static final String TAG = LogUtils.makeLogTag(LazyFragment.class);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is detached and returned without setting it up or loading again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        initArguments();
        // Set before inflating, so a visibility hint that arrived earlier, when no view existed,
        // leads to the load here.
        isPrepared = true;
        mView = inflater.inflate(getContentView(), container, false);
        initContentView(mView);
        if (isCanLoad()) {
            load();
            hasLoadOnce = true;
        }
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            if (isCanLoad()) {
                load();
                hasLoadOnce = true;
            }
        } else {
            isVisible = false;
        }
    }

    protected abstract void load();

    protected abstract void initContentView(View contentView);

    protected abstract void initArguments();

    public boolean isCanLoad() {
        // Clearing hasLoadOnce is how a subclass asks for another load.
        return (this.isVisible && this.isPrepared && !this.hasLoadOnce);
    }

    protected abstract int getContentView();
}
