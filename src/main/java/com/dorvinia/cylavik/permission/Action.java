package com.dorvinia.cylavik.permission;

/**
 * Callback of a permission request.
 */
public interface Action<T> {
    void onAction(T data);
}
