/*
 * Callback with a single method that receives one value of type T, so it can be written as a
 * lambda.
 */
package com.dorvinia.cylavik.common.base.listeners;

public interface SimpleValueCallback<T> {
    void onValue(T value);
}
