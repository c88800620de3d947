/*
 * Base for metric kits that a monitor timer drives through two observers: one takes a sample
 * through collect, and the other reports the samples gathered so far and then discards them.
 * Subclasses supply the sample storage, the start and stop lifecycle, reporting and reset.
 */
package com.zentezo.walrus.apm.kits

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.apm.config.KitConfig
import com.zentezo.walrus.monitor.common.WalrusMonitorTimeObserver

/**
 * for apm kit base
 */
abstract class ApmKit(
    val kitConfig: KitConfig
) {

    private var enabled: Boolean = true

    val clearTimeObserver = object : WalrusMonitorTimeObserver {
        override fun onCallback(interval: Long) {
            MethodTracer.i(61897)
            // Reporting comes before clearing so the current samples are sent before they are
            // dropped; removeTop is false, so any count the kit keeps is left as it is.
            report(false)
            clear()
            MethodTracer.o(61897)
        }
    }

    abstract fun clear()

    val collectTimeObserver = object : WalrusMonitorTimeObserver {
        override fun onCallback(interval: Long) {
            MethodTracer.i(61735)
            collect()
            MethodTracer.o(61735)
        }
    }

    abstract fun collect(block: (() -> Unit)? = null)

    /**
     * 为服务器计算上报提供了此时获取某些数据的时机
     */
    open fun preStart() {

    }

    abstract fun start(taskId: String, avatarQualityLevel: Int, extra: Map<String, Any?>, size: Int)

    abstract fun stop(taskId: String? = null, block: (() -> Unit)? = null)

    /**
     * report data
     */
    abstract fun report(removeTop: Boolean)

    abstract fun reset()
}
