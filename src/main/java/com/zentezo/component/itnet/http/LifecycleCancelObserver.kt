/*
 * Cancels a call's job when its lifecycle owner is destroyed, then unregisters itself.
 */
package com.zentezo.component.itnet.http

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import kotlinx.coroutines.Job

class LifecycleCancelObserver(
    private val deferred: Job,
    private val lifecycleOwner: LifecycleOwner,
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling an already completed job does nothing.
        deferred.cancel()
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
