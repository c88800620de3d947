/*
 * Process-wide facade that forwards every RealTime call to a delegate installed by init. Until
 * init runs, startSync does nothing, and now, getRoundTripDelay and getTimeOffset return null.
 * nowForce falls back to the device wall clock instead. Callers can therefore use it from startup
 * onward without checking whether a delegate exists.
 */
package com.zentezo.component.basetool.ntp

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object NtpTime : RealTime {

    @Volatile
    private var isInitialized: Boolean = false
    private lateinit var ntpDelegate: RealTime

    fun init(ntpImpl: RealTime) {
        MethodTracer.i(83135)
        // The delegate is assigned before the volatile flag is set. A thread that sees the flag as
        // true therefore also sees the delegate, rather than an uninitialized lateinit.
        ntpDelegate = ntpImpl
        isInitialized = true
        MethodTracer.o(83135)
    }

    override suspend fun startSync(hostList: List<String>) {
        MethodTracer.i(83136)
        if (isInitialized) {
            ntpDelegate.startSync(hostList)
        }
        MethodTracer.o(83136)
    }

    override fun now(): Long? {
        MethodTracer.i(83137)
        val now = if (isInitialized) {
            ntpDelegate.now()
        } else {
            null
        }
        MethodTracer.o(83137)
        return now
    }

    override fun nowForce(): Long {
        MethodTracer.i(83138)
        val now = if (isInitialized) {
            ntpDelegate.nowForce()
        } else {
            System.currentTimeMillis()
        }
        MethodTracer.o(83138)
        return now
    }

    override fun getRoundTripDelay(): Long? {
        MethodTracer.i(83139)
        val delay = if (isInitialized) {
            ntpDelegate.getRoundTripDelay()
        } else {
            null
        }
        MethodTracer.o(83139)
        return delay
    }

    override fun getTimeOffset(): Long? {
        MethodTracer.i(83140)
        val offset = if (isInitialized) {
            ntpDelegate.getTimeOffset()
        } else {
            null
        }
        MethodTracer.o(83140)
        return offset
    }
}
