/*
 * Shows a centred toast with a custom view from an Activity and keeps it up for a chosen time,
 * tracking it through a ToastTipHandle. showToastTip builds the tip view, the toast and the
 * handle, then runs showInternal at once, or through decorView.post when the window has no token
 * yet. showInternal shows the toast, marks the handle as shown and calls scheduleTipLifetime. That
 * function queues through the handle either a single dismiss after 3500 ms, or a re-show every
 * 2500 ms plus a dismiss after timeDuration. Dismissing the handle removes whatever is still
 * queued.
 */
package com.zalnera.component.ui.toast.util

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isDestroy
import com.zentezo.zalnera.standard.toast.widget.safetoast.ToastCompat
import com.zalnera.component.ui.toast.widget.PPToastTipView
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 显示居中 Toast 提示
 *
 * 默认使用 PPToastTipView。
 *
 * - [timeDuration] = 0 (默认): 显示约 3.5 秒后自动消失
 * - [timeDuration] > 0: 持续显示至指定毫秒后消失
 *
 * 安全措施：
 * - Activity 已销毁时静默跳过
 * - 窗口尚未 attach 时通过 decorView.post 延后执行
 * - 长显时每 2.5 秒刷新一次
 * - 延迟回调通过 [ToastTipHandle] 统一生命周期管理
 */
fun Activity.showToastTip(
    msg: String,
    autoShow: Boolean = true,
    timeDuration: Long = 0L
): ToastTipHandle? {
    MethodTracer.i(52226)
    // Returns null instead of a handle when the Activity is gone, so callers must handle a null
    // result.
    if (isDestroy()) {
        MethodTracer.o(52226)
        return null
    }

    val tipView = PPToastTipView(this).apply { showMessage(msg) }
    val toast = createTipToast(tipView)
    val handle = ToastTipHandle(toast, tipView)

    if (autoShow) {
        val rootView = this.window?.decorView
        // A null window token means the decor view is not attached yet, so the show is posted to
        // run later on that view's queue.
        if (rootView?.windowToken != null) {
            showInternal(this, handle, toast, timeDuration)
        } else if (rootView != null) {
            rootView.post {
                showInternal(this, handle, toast, timeDuration)
            }
        } else {
            // With no decor view there is nothing to post to, so the show is tried directly, and
            // showInternal catches any failure.
            showInternal(this, handle, toast, timeDuration)
        }
    }

    MethodTracer.o(52226)
    return handle
}

// ================================================================
//  Toast 创建
// ================================================================

private fun Activity.createTipToast(tipView: View): Toast {
    MethodTracer.i(52228)
    val appContext = applicationContext
    @Suppress("DEPRECATION")
    val toast = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
        ToastCompat(this, Toast(appContext))
            .apply { setView(tipView) }
    } else {
        Toast(appContext).apply { setView(tipView) }
    }
    // TOAST_LENGTH_LONG_MS (3500) is the dismiss delay used for this long duration when no
    // timeDuration is given.
    toast.duration = Toast.LENGTH_LONG
    toast.setGravity(Gravity.CENTER, 0, 0)
    MethodTracer.o(52228)
    return toast
}

// ================================================================
//  内部实现
// ================================================================

private fun showInternal(
    activity: Activity,
    handle: ToastTipHandle,
    toast: Toast,
    timeDuration: Long
) {
    MethodTracer.i(52230)
    // These checks make repeat calls do nothing; for example, a deferred post that runs after the
    // handle was shown or dismissed returns here.
    if (activity.isDestroy() || handle.isShown || handle.isDismissed) {
        MethodTracer.o(52230)
        return
    }
    runCatching {
        toast.show()
        handle.markShown()

        scheduleTipLifetime(handle, toast, timeDuration)
    }.onFailure {
        Logz.tag(TAG).e(it, "showToastTip failed")
    }
    MethodTracer.o(52230)
}

private fun scheduleTipLifetime(
    handle: ToastTipHandle,
    toast: Toast,
    timeDuration: Long
) {
    MethodTracer.i(52229)
    // Example: a timeDuration of 6000 re-shows the toast at 2500 and 5000 ms, then dismisses it at
    // 6000 ms, which removes the refresh queued for 7500 ms.
    if (timeDuration > 0) {
        val refresh = object : Runnable {
            override fun run() {
                MethodTracer.i(52225)
                if (handle.isDismissed || !handle.isShown) {
                    MethodTracer.o(52225)
                    return
                }
                runCatching { toast.show() }
                if (!handle.isDismissed && handle.isShown) {
                    // Reposting adds the same Runnable to the handle's list again, so dismiss
                    // removes whichever copy is still pending.
                    handle.postDelayed(this, TOAST_REFRESH_INTERVAL_MS)
                }
                MethodTracer.o(52225)
            }
        }
        handle.postDelayed(refresh, TOAST_REFRESH_INTERVAL_MS)
        handle.postDelayed({ handle.dismiss() }, timeDuration)
    } else {
        handle.postDelayed({ handle.dismiss() }, TOAST_LENGTH_LONG_MS)
    }
    MethodTracer.o(52229)
}

private const val TAG = "PPToastTip"

private const val TOAST_LENGTH_LONG_MS = 3500L

private const val TOAST_REFRESH_INTERVAL_MS = 2500L
