package com.zalnera.base.utils;

/**
 * Hands back one value.
 */
public interface ValueCallBack<T> {
    void onCallBack(T value);
}
