package com.dorvinia.cylavik.common.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of its requests (see MvpBaseObserver) and disposes them on onDestroy,
 * so no result reaches a destroyed view.
 */
public class BasePresenter implements IBasePresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Called when the view starts its logic; a presenter with nothing to start keeps it empty. */
    public void onStartLogic() {
    }

    /** Called when the view stops its logic; a presenter with nothing to stop keeps it empty. */
    public void onStopLogic() {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
