/*
 * Reports the tracker's own health events (initialization, exceptions and durations) to a single
 * optional listener as an event name plus a map of fields. Every report stamps
 * Configurator.productId as read at call time. Nothing is sent while listener is null. The init
 * report also derives data-collection and network states from the Sensors Data SDK configuration.
 */
package com.dorvinia.lizhi.tracker.monitor

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.sensorsdata.analytics.android.sdk.SAConfigOptionsAccess
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils
import com.dorvinia.lizhi.tracker.config.Configurator

object Monitor {

    private const val EVENT_BIGDATA_TRACKER_INIT = "EVENT_BIGDATA_TRACKER_INIT"
    private const val EVENT_BIGDATA_TRACKER_EXCEPTION = "EVENT_BIGDATA_TRACKER_EXCEPTION"
    private const val EVENT_BIGDATA_TRACKER_DURATION = "EVENT_BIGDATA_TRACKER_DURATION"

    /**
     * 初始化时使用,其中 1 代表用户可正常使用,2 代表禁用
     */
    private const val NETWORK_AVAILABLE = 1
    private const val NETWORK_UNAVAILABLE = 2

    @JvmStatic
    var listener: ((event: String, Map<String, Any>) -> Unit)? = null
        set(value) {
            MethodTracer.i(65383)
            field = value
            MethodTracer.o(65383)
        }

    /**
     * Returns 0 when data collection is disabled or context is null, otherwise 1 if a network is
     * available and 2 if not; for example, collection on with no connection gives 2.
     */
    private fun getNetworkType(context: Context?): Int {
        MethodTracer.i(65387)
        val saConfigOptions = SensorsDataAPI.getConfigOptions()
        val result = if (SAConfigOptionsAccess.isDataCollectEnable(saConfigOptions) && context != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                NETWORK_AVAILABLE
            } else NETWORK_UNAVAILABLE
        } else 0
        MethodTracer.o(65387)
        return result
    }

    fun trackDuration(eventName: String, duration: Int) {
        MethodTracer.i(65386)
        listener?.invoke(
            EVENT_BIGDATA_TRACKER_DURATION, mapOf(
                "productId" to Configurator.productId, "eventName" to eventName, "duration" to duration
            )
        )
        MethodTracer.o(65386)
    }

    fun reportException(
        eventName: String,
        type: String,
        exception: Throwable
    ) {
        // The errorMsg field is exception.toString(), so it carries the class name and message but
        // no stack trace.
        MethodTracer.i(65385)
        listener?.invoke(
            EVENT_BIGDATA_TRACKER_EXCEPTION, mapOf(
                "productId" to Configurator.productId,
                "eventName" to eventName,
                "errorType" to type,
                "errorMsg" to exception.toString()
            )
        )
        MethodTracer.o(65385)
    }

    fun reportInit(context: Context?, agreeType: Int) {
        MethodTracer.i(65384)
        // isDataCollect reuses the 1/2 constants for enabled/disabled while networkType can also
        // be 0, so with collection off the fields read 2 and 0.
        listener?.invoke(
            EVENT_BIGDATA_TRACKER_INIT, mapOf(
                "productId" to Configurator.productId,
                "isDataCollect" to if (SAConfigOptionsAccess.isDataCollectEnable(SensorsDataAPI.getConfigOptions())) NETWORK_AVAILABLE else NETWORK_UNAVAILABLE,
                "agreeType" to agreeType,
                "networkType" to getNetworkType(context)
            )
        )
        MethodTracer.o(65384)
    }

}
