/*
 * A no-op RxGetDBDataListener: getData returns null and both result callbacks do nothing.
 */
package com.dorvinia.cylavik.common.base.utils;

public class LiveRxGetDBDataAdapter<T> implements PPRxDB.RxGetDBDataListener<T> {
    @Override
    public T getData() {
        return null;
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onSucceed(T t) {

    }
}
