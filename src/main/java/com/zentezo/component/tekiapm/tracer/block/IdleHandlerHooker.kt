/*
 * Replaces the main looper's MessageQueue idle-handler list, through reflection, with a
 * MyArrayList that holds the existing handlers, and times idle handlers wrapped in MyIdleHandler.
 * When a wrapped queueIdle runs for 2500 ms or more while enabled, it copies the trace stack and
 * posts a BlockTracer.AnalyseTask on tekiApmHandler. The shared enable flag guards both the
 * one-time swap and the timing; stop only clears the flag.
 */
package com.zentezo.component.tekiapm.tracer.block

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import android.os.MessageQueue.IdleHandler
import android.os.SystemClock
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.AppInfoUtils
import com.zentezo.component.tekiapm.utils.tekiApmHandler

@TargetApi(Build.VERSION_CODES.M)
object IdleHandlerHooker {
    private var context: Application? = null
    const val TAG = "IdleHandlerHooker"
    private var enable : Boolean = false

    fun detectIdleHandler(context: Context) {
        try {
            // hook idleHandler
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !enable) {
                this.context = context.applicationContext as Application
                val msgQueue = Looper.getMainLooper().queue
                val mIdleHandlersField = MessageQueue::class.java.getDeclaredField("mIdleHandlers")
                mIdleHandlersField.isAccessible = true
                val idleHandlers = mIdleHandlersField[msgQueue]
                val oldHandlers = idleHandlers as? List<IdleHandler>
                val modifyList = MyArrayList<IdleHandler>()
                // The new list is installed before the old handlers are copied in, so each copy
                // goes through MyArrayList.add; any reflection failure is only logged.
                mIdleHandlersField[msgQueue] = modifyList
                enable = true
                oldHandlers?.forEach { handler ->
                    modifyList.add(handler)
                }
            }
        } catch (e: Throwable) {
            ApmLog.e(TAG, "reflect idle handler error = " + e.message)
        }
    }

    fun stop() {
        enable = false
    }

    class MyIdleHandler(val idleHandler: IdleHandler) : IdleHandler {
        override fun queueIdle(): Boolean {
            // Start time is read only when enabled; the values are milliseconds from uptimeMillis.
            val startNs = if (enable) SystemClock.uptimeMillis() else 0L
            val id = MethodTracer.maskIndex("idleHandler:queueIdle")
            val result = idleHandler.queueIdle()
            if (enable) {
                try {
                    val endNs = SystemClock.uptimeMillis()
                    val duration = endNs - startNs
                    // Example: start 1000 and end 3600 give a duration of 2600, which is at least
                    // 2500, so an analysis task with that duration is posted.
                    if (duration >= 2500L) {
                        id?.let {
                            val stack = MethodTracer.copyStack(it)
                            val topActivity = AppInfoUtils.getTopActivityName()
                            val isForeground = AppStateWatcher.isForeground ?: false
                            tekiApmHandler.post(BlockTracer.AnalyseTask(context, isForeground, topActivity, stack, duration, duration, Int.MAX_VALUE, endNs, 0))
                        }
                    }
                } finally {
                    // The id from maskIndex is released in finally even if building the task
                    // throws.
                    id?.release()
                }
            }
            return result
        }

    }

}
