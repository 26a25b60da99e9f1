package cn.galvoro.zua.mvp.signedLocation;

import cn.galvoro.zua.bean.TencentPoisDataBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;

import java.util.Map;

import rx.Subscriber;

/**
 * Presenter for nearby places, loaded page by page.
 */
public class SignedLocationPresenter extends ZuaBasePresenter<SignedLocationView> {
    public SignedLocationPresenter(SignedLocationView baseMvpView) {
        // Attaches the view directly instead of calling the view-taking super constructor.
        attachView(baseMvpView);
    }

    /**
     * The page is only passed back to the view; it is not put into the params.
     */
    public void getPois(Map<String, Object> params, final int page) {
        addSubscription(apiStores.getPois(params), new Subscriber<TencentPoisDataBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TencentPoisDataBean tencentPoisDataBean) {
                // A nonzero status, an error or a destroyed view all end without any view
                // callback, and isDestroy is not checked here.
                if (tencentPoisDataBean.getStatus() == 0) {
                    mvpView.onLoadSuccess(page,tencentPoisDataBean.getResultBean().getPois());
                }
            }
        });
    }
}
