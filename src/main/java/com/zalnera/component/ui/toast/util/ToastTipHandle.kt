/*
 * Tracks the state of one toast tip and every delayed callback posted for it, so one dismiss call
 * cancels the toast and clears them all. Callbacks pass through postDelayed onto the tip view's
 * queue and are recorded there. Dismiss flips an atomic flag once, removes each recorded callback,
 * cancels the toast and calls the dismiss listener.
 */
package com.zalnera.component.ui.toast.util

import android.view.View
import android.widget.Toast

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Toast 提示句柄
 *
 * 管理 Toast 生命周期与延迟回调（超时刷新 + 最终关闭），
 * 确保 dismiss 时全部清理。
 */
class ToastTipHandle(
    private val toast: Toast,
    private val tipView: View
) {
    /**
     * compareAndSet on this flag lets only the first dismiss run the cleanup; every later call
     * falls through.
     */
    private val dismissed = AtomicBoolean(false)
    private var shown = false
    private val pendingRunnables = mutableListOf<Runnable>()
    private var onDismissListener: (() -> Unit)? = null

    val isShown: Boolean get() = shown

    /** 关闭 Toast 并取消所有 pending 延迟回调，可重复调用 */
    fun dismiss() {
        MethodTracer.i(52236)
        if (dismissed.compareAndSet(false, true)) {
            shown = false
            pendingRunnables.forEach { tipView.removeCallbacks(it) }
            pendingRunnables.clear()
            runCatching { toast.cancel() }
            val listener = onDismissListener
            // Cleared before the call so the listener runs at most once, even if it dismisses
            // again.
            onDismissListener = null
            listener?.invoke()
        }
        MethodTracer.o(52236)
    }

    /** 是否已关闭 */
    val isDismissed: Boolean get() {
        MethodTracer.i(52234)
        val aBoolean=dismissed.get()
        MethodTracer.o(52234)
        return aBoolean
    }

    /** 安排延迟回调，dismiss 时自动取消 */
    fun postDelayed(runnable: Runnable, delayMs: Long) {
        MethodTracer.i(52235)
        // Posts made after dismiss are dropped, so a late refresh cannot queue more work for a
        // closed tip.
        if (dismissed.get()) {
            MethodTracer.o(52235)
            return
        }
        pendingRunnables.add(runnable)
        tipView.postDelayed(runnable, delayMs)
        MethodTracer.o(52235)
    }

    /** 标记已显示，已关闭时忽略 */
    fun markShown() {
        MethodTracer.i(52237)
        if (!dismissed.get()) {
            shown = true
        }
        MethodTracer.o(52237)
    }

    /** 注册 dismiss 回调 */
    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }
}
