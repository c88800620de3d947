package com.dorvinia.cylavik.common.base.views.multiadapter;

/**
 * Releases what it holds when its list is destroyed.
 */
public interface Dispose {
    void onDestroy();
}
