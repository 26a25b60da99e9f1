/*
 * Base class for presenter-backed fragments that inflate a layout chosen by the subclass only once
 * and reuse it when the view is recreated. Subclasses supply the layout id and set up views in
 * initContentView, which runs only on that first inflation.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvoro.zua.network.BasePresenter;

/**
 * mvp框架下的fragment
 */

public abstract class BaseMvpFragment<P extends BasePresenter> extends MvpFragment<P> {

    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is detached from its old parent before reuse, because a view cannot be
        // added to two parents.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }

        mView = inflater.inflate(getContentView(), container, false);
        initContentView(mView);
        return mView;
    }

    protected abstract int getContentView();

    protected abstract void initContentView(View contentView);
}
