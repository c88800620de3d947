/*
 * Base for dispatch observers. It tracks whether a begin has been received without its end.
 * Subclasses that override either callback must call super to keep that flag correct.
 */
package com.zentezo.component.tekiapm.core

import androidx.annotation.CallSuper
import androidx.annotation.MainThread

open class LooperObserver {

    private var isDispatchBegin = false

    @CallSuper
    @MainThread
    open fun dispatchBegin(beginNs: Long, cpuBeginNs: Long, token: Long, msg: String?) {
        isDispatchBegin = true
    }

    @CallSuper
    @MainThread
    open fun dispatchEnd(
        beginNs: Long,
        cpuBeginMs: Long,
        endNs: Long,
        cpuEndMs: Long,
        token: Long,
        isVsyncFrame: Boolean
    ) {
        isDispatchBegin = false
    }

    fun isDispatchBegin() = isDispatchBegin
}
