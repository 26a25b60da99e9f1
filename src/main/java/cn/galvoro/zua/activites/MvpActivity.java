/*
 * Holds one presenter of type P for the screen's whole lifetime. Subclasses supply it by
 * overriding createPresenter and use mvpPresenter from then on.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

import cn.galvoro.zua.network.BasePresenter;

/**
 * Screen with a presenter: created in onCreate (before any content is set) and detached in
 * onDestroy.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    /**
     * Returns null by default, so mvpPresenter stays null and onDestroy skips detachView; a
     * subclass that calls mvpPresenter must override this.
     */
    protected P createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
