package com.dorvinia.cylavik.common.base.mvp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: each item goes to onSuccess; errors are only logged unless a subclass
 * handles them.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        com.dorvinia.cylavik.lzlogan.Logz.tag("BaseObserver").e(e);
    }

    @Override
    public void onComplete() {
    }
}
