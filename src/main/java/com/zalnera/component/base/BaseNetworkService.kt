/*
 * Collects the Disposables that observers register. On destroy, after the superclass teardown, it
 * disposes each one that is not yet disposed.
 */
package com.zalnera.component.base

import io.reactivex.disposables.Disposable

open class BaseNetworkService : BaseMainScope() {
    val disposables = mutableListOf<Disposable>()
    override fun onDestroy() {
        super.onDestroy()
        disposables.forEach { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

}
