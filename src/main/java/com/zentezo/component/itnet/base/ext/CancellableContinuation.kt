/*
 * Resumes a coroutine continuation without letting a second resume crash the caller.
 */
package com.zentezo.component.itnet.base.ext

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.safeResume(value: T) {
    MethodTracer.i(77721)
    // An inactive continuation (cancelled or completed) is skipped without resuming.
    if (isActive) {
        try {
            resume(value)
        } catch (e: IllegalStateException) {
            LogUtils.warn("safeResume", "failed to resume, maybe already resumed", e)
        }
    }
    MethodTracer.o(77721)
}
