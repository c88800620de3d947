/*
 * Measures per-frame UI time by inserting callbacks at the head of Choreographer's input,
 * animation and traversal queues through reflection, and by timing the looper message in which the
 * frame runs. Placing itself on the input queue makes run() fire at the start of each frame. run()
 * then chains callbacks on the animation and traversal queues, and each one closes the previous
 * queue's timer and opens the next. LooperCore's dispatch start and end hooks bracket the message:
 * dispatchEnd finishes the frame, re-arms the input callback and posts the duration to the frame
 * handler thread. start() must be called to arm the first input callback.
 */
package com.zentezo.component.tekiapm.core.frame

import android.content.Context
import android.os.SystemClock
import android.view.Choreographer
import android.view.WindowManager
import androidx.annotation.MainThread
import com.zentezo.component.tekiapm.core.LooperCore
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.enforceMainThread
import com.zentezo.component.tekiapm.utils.ReflectUtils
import java.lang.reflect.Field
import java.lang.reflect.Method

internal class FrameApi21Impl(context: Context) : FrameBase(), Runnable {

    private val choreographer: Choreographer = Choreographer.getInstance()
    private val callbackQueueLock: Any
    private val callbackQueues: Array<Any>?
    private var callbackExist = BooleanArray(CALLBACK_LAST + 1)
    /**
     * Holds a begin timestamp while a queue runs, then its elapsed nanoseconds, or
     * DO_QUEUE_END_ERROR if the queue never ended that frame.
     */
    private var queueCost = LongArray(CALLBACK_LAST + 1)
    private var queueStatus = IntArray(CALLBACK_LAST + 1)
    private var addInputQueue: Method? = null
    private var addTraversalQueue: Method? = null
    private var addAnimationQueue: Method? = null


    @Volatile
    private var token: Long = 0L
    /**
     * Set only when run() fired inside the current message, so dispatchEnd ignores messages that
     * did not draw a frame.
     */
    private var isVsyncFrame = false
    private var lastIntendedFrameEndTimeNs = 0L


    init {
        enforceMainThread()
        callbackQueueLock = ReflectUtils.reflectObject(choreographer, "mLock", Any())!!

        callbackQueues =
            ReflectUtils.reflectObject(choreographer, "mCallbackQueues", null)

        callbackQueues?.let {
            addInputQueue =
                ReflectUtils.reflectMethod(
                    it[CALLBACK_INPUT],
                    ADD_CALLBACK,
                    Long::class.javaPrimitiveType,
                    Any::class.java,
                    Any::class.java
                )
            addAnimationQueue =
                ReflectUtils.reflectMethod(
                    it[CALLBACK_ANIMATION],
                    ADD_CALLBACK,
                    Long::class.javaPrimitiveType,
                    Any::class.java,
                    Any::class.java
                )
            addTraversalQueue =
                ReflectUtils.reflectMethod(
                    it[CALLBACK_TRAVERSAL],
                    ADD_CALLBACK,
                    Long::class.javaPrimitiveType,
                    Any::class.java,
                    Any::class.java
                )
        }

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
        // Fallback frame length from the display refresh rate, or from 60 if the rate is unknown;
        // 1e9 / 60 is about 16.67 ms.
        val defaultDisplayFrameSet = ((windowManager as? WindowManager)
            ?.defaultDisplay?.refreshRate ?: 60f).let {
            // 一秒的纳秒数除以屏幕刷新率，得到一帧的时长
            (1000000000L / it).toLong()
        }

        // Writes the value shared through FrameBase, so the other implementation sees this
        // interval too.
        frameIntervalNanos = ReflectUtils.reflectObject(choreographer, "mFrameIntervalNanos", defaultDisplayFrameSet)!!

        LooperCore.registerObserver(object : LooperCore.LooperDispatchObserver() {
            override fun isEnable(): Boolean = enable
            override fun onDispatchStart(msg: String?) = dispatchBegin()
            override fun onDispatchEnd(msg: String?) = dispatchEnd()
        })
    }

    @MainThread
    @Synchronized
    private fun addFrameCallback(type: Int, callback: Runnable, isAddHeader: Boolean) {
        if (callbackExist[type]) {
            ApmLog.w(TAG, "[addFrameCallback] this type $type callback has exist! isAddHeader: $isAddHeader")
            return
        }

        // Only the input callback is refused once disabled, and that is what ends the per-frame
        // chain.
        if (!enable && type == CALLBACK_INPUT) {
            ApmLog.w(TAG, "[addFrameCallback] UIThreadMonitor is not alive!")
            return
        }

        try {
            // Held around the reflective insert so it does not interleave with Choreographer's own
            // access to its queues under the same lock.
            synchronized(callbackQueueLock) {
                val method: Method? = when (type) {
                    CALLBACK_INPUT -> addInputQueue
                    CALLBACK_ANIMATION -> addAnimationQueue
                    CALLBACK_TRAVERSAL -> addTraversalQueue
                    else -> null
                }
                method?.let {
                    // A due time of -1 sorts the callback ahead of entries queued with real uptime
                    // stamps, so it runs first in that queue.
                    it.invoke(
                        callbackQueues!![type],
                        if (!isAddHeader) (SystemClock.uptimeMillis()) else -1L,
                        callback,
                        null
                    )
                    callbackExist[type] = true
                }
            }
        } catch (e: Exception) {
            ApmLog.e(TAG, e.toString())
        }
    }

    private fun dispatchBegin() {
        token = System.nanoTime()
    }

    private fun dispatchEnd() {
        val startNs = token
        if (isVsyncFrame) {
            val endNs = System.nanoTime()
            doFrameEnd()
            // intendedFrameTimeNs 是一个 vsync 的时间
            val lastEndNs = lastIntendedFrameEndTimeNs
            // Choreographer's last frame time, or the message start if the field can't be read.
            val intendedFrameTimeNs = getIntendedFrameTimeNs(startNs)
            // Marks that a frame has been measured, so the next frame is reported.
            lastIntendedFrameEndTimeNs = intendedFrameTimeNs + frameIntervalNanos

            frameHandler.post {
                // lastEndNs is zero until one frame has completed, so the first frame after
                // construction is not reported.
                if (lastEndNs != 0L) {
                    // Equals endNs minus the vsync time, so any delay before the message started
                    // also counts; e.g. vsync at T and end at T+40 ms with a 16,666,666 ns
                    // interval gives dropFrame 2.
                    val uiDuration = endNs - startNs + (startNs - intendedFrameTimeNs)
                    val dropFrame = (uiDuration / frameIntervalNanos).toInt()
                    callback?.onFrame(uiDuration, dropFrame, frameIntervalNanos)
                }
            }
        }
        isVsyncFrame = false
    }

    private fun doFrameBegin() {
        isVsyncFrame = true
    }

    private fun doFrameEnd() {
        doQueueEnd(CALLBACK_LAST)

        // Any queue that did not reach DO_QUEUE_END this frame has its cost replaced with the
        // error marker; e.g. the animation queue is not ended if the traversal callback never ran.
        for (i in queueStatus.indices) {
            if (queueStatus[i] != DO_QUEUE_END) {
                queueCost[i] = DO_QUEUE_END_ERROR
            }
        }
        // 重置 queueStatus 的状态
        queueStatus = IntArray(CALLBACK_LAST + 1)
        // Re-arms run() at the head of the input queue for the next frame.
        addFrameCallback(CALLBACK_INPUT, this, true)
    }

    private fun doQueueBegin(type: Int) {
        queueStatus[type] = DO_QUEUE_BEGIN
        queueCost[type] = System.nanoTime()
    }

    private fun doQueueEnd(type: Int) {
        queueStatus[type] = DO_QUEUE_END
        // Turns the begin timestamp stored by doQueueBegin into elapsed nanoseconds.
        queueCost[type] = System.nanoTime() - queueCost[type]
        synchronized(this) {
            callbackExist[type] = false
        }
    }

    private fun getIntendedFrameTimeNs(defaultValue: Long): Long {
        return try {
            choreographerLastFrameTimeField.getLong(choreographer)
        } catch (e: Exception) {
            ApmLog.e(TAG, error = e)
            defaultValue
        }
    }


    @MainThread
    override fun run() {
        doFrameBegin()
        doQueueBegin(CALLBACK_INPUT)

        // Runs when the animation queue starts, which is where the input queue ends.
        addFrameCallback(CALLBACK_ANIMATION, Runnable {
            doQueueEnd(CALLBACK_INPUT)
            doQueueBegin(CALLBACK_ANIMATION)
        }, true)

        addFrameCallback(CALLBACK_TRAVERSAL, Runnable {
            doQueueEnd(CALLBACK_ANIMATION)
            doQueueBegin(CALLBACK_TRAVERSAL)
        }, true)
    }

    /**
     * Guarded so that a second start() does not reset state mid-frame; fresh arrays drop
     * bookkeeping left from an earlier run before the input callback is armed.
     */
    override fun start() {
        if (!enable) {
            enable = true
            synchronized(this) {
                ApmLog.i(TAG, "[onStart] callbackExist:$callbackExist")
                callbackExist = BooleanArray(CALLBACK_LAST + 1)
            }
            queueStatus = IntArray(CALLBACK_LAST + 1)
            queueCost = LongArray(CALLBACK_LAST + 1)
            addFrameCallback(CALLBACK_INPUT, this, true)
        }
    }

    override fun stop() {
        // Only clears the flag; an input callback already queued still runs one more frame.
        enable = false
    }


    companion object {
        private const val TAG = "FrameApi21Impl"
        private const val DEFAULT_FRAME_DURATION = 16666667L
        private const val ADD_CALLBACK = "addCallbackLocked"

        private const val CALLBACK_INPUT = 0
        private const val CALLBACK_ANIMATION = 1
        private const val CALLBACK_TRAVERSAL = 2
        private const val CALLBACK_LAST = CALLBACK_TRAVERSAL

        private const val DO_QUEUE_DEFAULT = 0
        private const val DO_QUEUE_BEGIN = 1
        private const val DO_QUEUE_END = 2
        private const val DO_QUEUE_END_ERROR: Long = -100

        /**
         * Read each frame as the intended vsync time; getDeclaredField throws when the class is
         * first initialized if the field is absent.
         */
        private val choreographerLastFrameTimeField: Field = Choreographer::class.java.getDeclaredField("mLastFrameTimeNanos").apply {
            isAccessible = true
        }
    }
}
