/*
 * Provides a standalone LifecycleOwner that starts in CREATED and reaches RESUMED only when
 * resume() is called, so lifecycle-aware observers stay inactive until then.
 */
package com.zentezo.zalnera.live.service.roomGift.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class DispatchLycRegistry : LifecycleOwner {

    private val _mLifecycleRegistry by lazy {
        LifecycleRegistry(this).apply {
            currentState = Lifecycle.State.CREATED
        }
    }

    private fun getRegistry(): LifecycleRegistry {
        return _mLifecycleRegistry
    }

    /**
     * Assigned during construction, which creates the lazy registry at that point.
     */
    override val lifecycle: Lifecycle = this.getRegistry()

    fun resume() {
        this.getRegistry().currentState = Lifecycle.State.RESUMED
    }
}
