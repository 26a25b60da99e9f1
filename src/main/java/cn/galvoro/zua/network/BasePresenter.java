package cn.galvoro.zua.network;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of all presenters: holds the view while it is attached and the requests it started.
 * Requests run on the io scheduler and report on the main thread; detaching the view drops them.
 */
public abstract class BasePresenter<V> implements Presenter<V> {
    protected V mvpView;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter() {
        initApiStores();
    }

    protected abstract void initApiStores();

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * True once the view is gone (or was never given), so callbacks must not touch it.
     */
    public boolean isDestroy() {
        return mvpView == null;
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
