/*
 * Extends RxLifecycle's LifecycleProvider with getters for a LifecycleObservable and a transformer
 * over the same event type.
 */
package com.dorvinia.cylavik.sdk.platformtools.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface ILifecycleListener<E> extends LifecycleProvider<E> {
    LifecycleObservable getLifecycleObservable();

    LifecycleTransformer<E> getLifecycleTransformer();
}
