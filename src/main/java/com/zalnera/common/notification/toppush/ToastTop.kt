/*
 * Builds top-of-screen tips that wrap a popup-style or toast-style ITopToast, which holds its
 * activity only through a weak reference. Tips come from the companion factories, are set up with
 * the fluent setDuration and setView calls, and are then shown. show displays the inner tip on the
 * main looper and then schedules cancelRunnable on a main-looper Handler, and that runnable calls
 * dismiss. The duration field picks the delay: default mode gives 4000 ms, toast mode 7000 ms, and
 * pop mode never closes by itself. Any other value is used as milliseconds.
 */
package com.zalnera.common.notification.toppush

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.notification.toppush.toast.ITopToast
import com.zalnera.common.notification.toppush.toast.TopPopTip
import com.zalnera.common.notification.toppush.toast.TopToastTip
import com.zalnera.common.notification.toppush.widgets.ITopPushView
import java.lang.ref.WeakReference

/**
 * <p>悬浮显示</p>
 */
class ToastTop private constructor() {

    companion object {
        /**
         * These mode numbers double as duration codes, since LENGTH_LONG equals toastMode and
         * NOT_CANCEL_AUTO equals popMode.
         */
        private val defaultMode = 0
        private val toastMode = 1
        private val popMode = 2
        private val popDuration = 4000L
        private val toastDuration = 7000L

        /** Duration: the tip closes after the toast time (7000 ms). */
        const val LENGTH_LONG = 1

        /** Duration: the tip stays until dismiss() is called. */
        const val NOT_CANCEL_AUTO = 2

        /** A tip shown as a popup over [activity]. */
        @JvmStatic
        fun with(activity: Activity): ToastTop = newPopTop(activity)

        /**
         * 默认toast弹出动画模式
         */
        fun getToastMode(): Int {
            MethodTracer.i(70231)
            val m = toastMode
            MethodTracer.o(70231)
            return m
        }

        /**
         * 默认popup 弹出动画模式
         */
        fun getPopMode(): Int {
            MethodTracer.i(70232)
            val m = popMode
            MethodTracer.o(70232)
            return m
        }

        /**
         * popup风格
         */
        fun newPopTop(activity: Activity): ToastTop {
            MethodTracer.i(70233)
            // The constructor is private, so each tip comes from a factory and gets its own
            // handler and cancelRunnable.
            val top = ToastTop()
            top.toast = TopPopTip(WeakReference(activity))
            MethodTracer.o(70233)
            return top
        }

        /**
         * 通用顶层通知
         */
        fun newTop(activity: Activity, mode: ToastTopMode): ToastTop {
            MethodTracer.i(70234)
            val top = ToastTop()
            top.toast =
                    when (mode) {
                        ToastTopMode.MODE_TOAST -> {
                            TopToastTip(WeakReference(activity))
                        }
                        ToastTopMode.MODE_POP -> {
                            TopPopTip(WeakReference(activity))
                        }
                        else -> TopPopTip(WeakReference(activity))
                    }
            MethodTracer.o(70234)
            return top
        }
    }

    /**
     * newTop chooses by the enum constant itself and never reads its mode number.
     */
    enum class ToastTopMode private constructor(var mode: Int) {
        MODE_POP(0), //以popup弹框方式提示
        MODE_TOAST(1), //以上话方式提示
    }
    /**
     * 定时取消
     */
    private var cancelRunnable: Runnable = Runnable {
        MethodTracer.i(70306)
        MethodTracer.i(70305)
        dismiss()
        MethodTracer.o(70305)
        MethodTracer.o(70306)
    }

    /**
     * 延时取消
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Starts at defaultMode, so a tip shown without setDuration closes after 4000 ms.
     */
    private var duration: Int = defaultMode

    /**
     * 显示
     */
    private var toast: ITopToast? = null

    /**
     * Removes any cancelRunnable already posted before it posts a new one, so calling show again
     * restarts the timer rather than adding a second one.
     */
    private fun scheduleDismiss() {
        MethodTracer.i(70335)
        toast?.cancelDismiss()
        // setDuration(LENGTH_LONG) maps to 7000 ms, and setDuration(3000) falls through to else
        // and gives 3000 ms.
        val delay = when (duration) {
            defaultMode -> popDuration
            toastMode -> toastDuration
            // -1 fails the check below, so nothing is posted and the tip stays until dismiss() is
            // called.
            popMode -> -1L//手动取消
            else -> duration.toLong()
        }
        handler?.removeCallbacks(cancelRunnable)
        // Negative values passed to setDuration also skip posting, so they keep the tip open too.
        if (delay >= 0) {
            handler?.postDelayed(cancelRunnable, delay)
        }
        MethodTracer.o(70335)
    }

    /**
     * <p>隐藏</p>
     */
    fun dismiss() {
        MethodTracer.i(70336)
        toast?.dismiss()
        MethodTracer.o(70336)
    }

    /**
     * <p>关闭时间</p>
     */
    public fun setDuration(duration: Int): ToastTop {
        MethodTracer.i(70332)
        // scheduleDismiss reads this value only when show runs, so changing it after show leaves
        // the current timer unchanged.
        this.duration = duration
        toast?.duration = duration
        MethodTracer.o(70332)
        return this
    }

    /**
     * 设置view
     */
    fun setView(view: ITopPushView): ToastTop {
        MethodTracer.i(70333)
        toast?.setView(WeakReference(view))
        MethodTracer.o(70333)
        return this
    }

    /**
     * <p>展示</p>
     */
    public fun show() {
        MethodTracer.i(70334)
        // Off the main thread, showing and scheduling are posted together to the main handler,
        // which keeps the view work and the timer on the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler?.post {
                toast?.show()
                scheduleDismiss()
            }
        } else {
            toast?.show()
            scheduleDismiss()
        }
        MethodTracer.o(70334)
    }

}
