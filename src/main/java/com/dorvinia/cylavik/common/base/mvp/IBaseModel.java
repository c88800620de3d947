package com.dorvinia.cylavik.common.base.mvp;

/**
 * A presenter's model (the IModel of a component contract); onDestroy drops its running
 * requests when the presenter goes away.
 */
public interface IBaseModel {
    void onDestroy();
}
