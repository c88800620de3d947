package com.dorvinia.cylavik.common.base.mvp;

/**
 * The observer a model's request reports to: the response goes to onSuccess, an error is logged
 * unless the caller overrides onError (as BaseObserver).
 */
public abstract class SimpleObserver<T> extends BaseObserver<T> {
}
