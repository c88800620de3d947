/*
 * Presenter hooks that receive a view's stop, resume and destroy lifecycle events.
 */
package com.zentezo.zalnera.live.service.common.contract;

public interface IViewLifeCyclePresenter {
    void onStop();

    void onResume();

    void onDestroy();
}
