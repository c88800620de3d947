package com.dorvinia.cylavik.common.base.mvp;

import io.reactivex.disposables.Disposable;

/**
 * Observer tied to a presenter: its subscription is disposed when the presenter is destroyed.
 */
public abstract class MvpBaseObserver<T> extends SimpleObserver<T> {

    private final IBasePresenter presenter;

    public MvpBaseObserver(IBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).addDisposable(d);
        }
    }
}
