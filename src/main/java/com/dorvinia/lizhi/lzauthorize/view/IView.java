package com.dorvinia.lizhi.lzauthorize.view;

import com.dorvinia.lizhi.lzauthorize.presenter.IPresenter;

/**
 * A screen of the authorize flow: it is handed the presenter that drives it.
 */
public interface IView<T extends IPresenter> {

    void bindPresenter(T presenter);
}
