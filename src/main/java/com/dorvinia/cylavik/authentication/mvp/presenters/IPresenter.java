/*
 * Declares the create and destroy hooks a presenter receives from its view.
 */
package com.dorvinia.cylavik.authentication.mvp.presenters;

public interface IPresenter {
    void onCreate();

    void onDestroy();
}
