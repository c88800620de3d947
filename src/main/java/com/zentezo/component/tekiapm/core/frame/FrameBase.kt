/*
 * Holds the state shared by the frame monitors: the enable flag and the result callback each
 * implementation reports to. Its companion adds a handler thread started once on first use, a
 * frame interval that defaults to about 16.67 ms, and a debug logger.
 */
package com.zentezo.component.tekiapm.core.frame

import android.os.Handler
import android.os.HandlerThread
import com.zentezo.component.tekiapm.logger.ApmLog
import kotlin.random.Random

abstract class FrameBase {

    protected var enable = false
    protected var callback: OnFrameCallback? = null

    fun resetOnFrameCallback() {
        callback = null
    }

    fun setOnFrameCallback(callback: OnFrameCallback) {
        this.callback = callback
    }

    abstract fun start()

    abstract fun stop()


    companion object {
        private val frameMonitorThread = HandlerThread("tekiapm-frame").apply {
            start()
        }
        internal val frameHandler = Handler(frameMonitorThread.looper)

        var frameIntervalNanos: Long = 16666666L

        internal fun printFrameDebug(tag: String, uiDuration: Long, dropFrames: Int, frameIntervalNs: Long) {
            // nextInt(10) is 0 to 9, so about one call in ten is logged.
            if (Random.nextInt(10) % 10 == 0) {
                ApmLog.d(
                    tag,
                    "onFrame uiDuration:${uiDuration}ns, dropFrame:$dropFrames, frameIntervalNanos:${frameIntervalNs}ns"
                )
            }
        }
    }
}
