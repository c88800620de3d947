/*
 * Standalone lifecycle owner that starts in CREATED and moves to RESUMED only when resume() is
 * called, so its observers stay inactive until then.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class DispatchLycRegistry : LifecycleOwner {

    private val registryLazy = lazy { LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED } }
    private val lifecycleRegistry: LifecycleRegistry
        get() = registryLazy.value

    /**
     * Reading lifecycleRegistry here builds the registry as soon as the owner is constructed.
     */
    override val lifecycle: Lifecycle = lifecycleRegistry

    fun resume() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }
}
