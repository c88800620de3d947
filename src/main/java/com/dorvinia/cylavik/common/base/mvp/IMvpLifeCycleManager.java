package com.dorvinia.cylavik.common.base.mvp;

/**
 * The owner (a model or a presenter) on whose behalf a request is sent; the request's end
 * listener keeps it beside the scene.
 */
public interface IMvpLifeCycleManager {
}
