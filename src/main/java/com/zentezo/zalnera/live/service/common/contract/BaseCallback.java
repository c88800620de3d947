/*
 * Single-method callback that hands a result of type T to its receiver.
 */
package com.zentezo.zalnera.live.service.common.contract;

public interface BaseCallback<T> {
    void onResponse(T data);
}
