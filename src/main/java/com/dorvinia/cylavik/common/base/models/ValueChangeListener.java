/*
 * Generic callback that receives a single new value of type T.
 */
package com.dorvinia.cylavik.common.base.models;

public interface ValueChangeListener<T> {
    void onChange(T value);
}
