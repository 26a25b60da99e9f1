/*
 * Generic contract for binding a presenter to a view and releasing it.
 */
package cn.galvoro.zua.network;

/**
 * MVP Presenter
 * 可以绑定及脱离与视图层的管理
 */

public interface Presenter<V> {

    public void attachView(V mvpView);

    public void detachView();

}
