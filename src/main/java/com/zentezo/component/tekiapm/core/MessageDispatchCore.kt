/*
 * Turns the main looper's dispatch start and end lines into timed calls on a list of
 * LooperObservers. init registers one LooperCore observer, and onStart and onStop flip enable.
 * That observer reports enable through isEnable, so timing runs only while started. The end call
 * reuses the begin's stored times and token.
 */
package com.zentezo.component.tekiapm.core

import android.os.SystemClock

import androidx.annotation.MainThread

import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.utils.enforceMainThread

object MessageDispatchCore {

    private const val TAG = "MessageDispatchCore"

    private val observers = ArrayList<LooperObserver>()
    private var isInit = false

    @Volatile
    private var token: Long = 0L

    /**
     * Slot 0 holds begin nanos, 1 end nanos, 2 begin thread CPU ms and 3 end thread CPU ms. All
     * dispatches share these slots, so only the latest values are kept.
     */
    private val dispatchTimeMs = LongArray(4)

    private var methodTraceEnable = false

    internal var enable = false

    private fun dispatchBegin(msg: String?) {
        dispatchTimeMs[0] = System.nanoTime()
        // The begin nanos double as the token that links an end call to its begin.
        token = dispatchTimeMs[0]
        dispatchTimeMs[2] = SystemClock.currentThreadTimeMillis()
        if (methodTraceEnable) {
            MethodTracer.i(1048574)
        }

        synchronized(observers) {
            observers.forEach {
                // Begin skips observers already inside a dispatch, and end reaches only those
                // inside one, so each observer gets balanced pairs.
                if (!it.isDispatchBegin()) {
                    it.dispatchBegin(dispatchTimeMs[0], dispatchTimeMs[2], token, msg)
                }
            }
        }
    }

    private fun dispatchEnd() {
        dispatchTimeMs[3] = SystemClock.currentThreadTimeMillis()
        dispatchTimeMs[1] = System.nanoTime()
        if (methodTraceEnable) {
            MethodTracer.o(1048574)
        }

        synchronized(observers) {
            observers.forEach {
                if (it.isDispatchBegin()) {
                    it.dispatchEnd(
                        dispatchTimeMs[0], dispatchTimeMs[2], dispatchTimeMs[1],
                        dispatchTimeMs[3], token, false
                    )
                }
            }
        }
    }

    fun addObserver(observer: LooperObserver) {
        synchronized(observers) {
            observers.add(observer)
        }
    }

    /**
     * The insertion index sets call order. RecentMessages inserts at 0 so it runs first.
     */
    fun addObserver(index: Int, observer: LooperObserver) {
        synchronized(observers) {
            observers.add(index, observer)
        }
    }

    fun removeObserver(observer: LooperObserver) {
        synchronized(observers) {
            observers.remove(observer)
        }
    }

    fun enableMethodTraceStrictMode() {
        methodTraceEnable = true
    }

    @MainThread
    fun init() {
        enforceMainThread()

        // Repeat calls return here, so only one LooperCore observer is registered.
        if (isInit) {
            return
        }
        isInit = true

        LooperCore.registerObserver(object : LooperCore.LooperDispatchObserver() {
            override fun isEnable(): Boolean {
                return enable
            }

            override fun onDispatchStart(msg: String?) {
                dispatchBegin(msg)
            }

            override fun onDispatchEnd(msg: String?) {
                dispatchEnd()
            }

        })
    }

    @MainThread
    @Synchronized
    fun onStart() {
        if (!enable) {
            enable = true
        }
    }

    @Synchronized
    fun onStop() {
        if (!isInit) {
            ApmLog.e(TAG, "[onStart] is never init.")
            return
        }

        if (enable) {
            enable = false
            ApmLog.i(TAG, "[onStop] ")
        }
    }
}
