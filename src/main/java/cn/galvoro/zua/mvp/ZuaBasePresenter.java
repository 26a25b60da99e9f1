/*
 * Builds a Retrofit proxy of ZuaApiStores against ServerUrl inside the initApiStores override, and
 * exposes it to subclasses through the public apiStores field.
 */
package cn.galvoro.zua.mvp;

import cn.galvoro.zua.network.ApiClient;
import cn.galvoro.zua.network.BasePresenter;

public class ZuaBasePresenter<V> extends BasePresenter<V> {

    @Override
    protected void initApiStores() {
        apiStores = ApiClient.retrofit(ZuaApiStores.ServerUrl).create(ZuaApiStores.class);
    }

    public ZuaBasePresenter(V view) {
        attachView(view);
    }

    public ZuaApiStores apiStores;

    public ZuaBasePresenter() {

    }

}
