package com.dorvinia.cylavik.common.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of its requests (see MvpBaseObserver) and disposes them on onDestroy,
 * so no result reaches a destroyed view.
 */
public class BasePresenter implements IBasePresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
