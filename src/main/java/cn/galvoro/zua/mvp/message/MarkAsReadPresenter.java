package cn.galvoro.zua.mvp.message;

import cn.galvoro.zua.mvp.ZuaBasePresenter;

public class MarkAsReadPresenter extends ZuaBasePresenter<MarkAsReadView> {
    public MarkAsReadPresenter(MarkAsReadView mvpView) {
        super(mvpView);
    }

    /**
     * Takes a message id; nothing is requested yet.
     */
    public void markAsRead(int id){

    }
}
