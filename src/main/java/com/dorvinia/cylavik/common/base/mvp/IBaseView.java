package com.dorvinia.cylavik.common.base.mvp;

/**
 * The view side of an MVP contract: it holds the presenter that serves it.
 */
public interface IBaseView<P> {
    P getPresenter();

    void setPresenter(P presenter);
}
