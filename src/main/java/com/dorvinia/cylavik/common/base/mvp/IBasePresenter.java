package com.dorvinia.cylavik.common.base.mvp;

/**
 * A presenter; onDestroy releases what it holds (its running requests).
 */
public interface IBasePresenter {
    void onDestroy();
}
