/*
 * Routes APM events by function name: events for a func with no setting yet are buffered per func
 * in memory, TYPE_ON sends them to the current ReportChannel, and TYPE_OFF drops them.
 * setFuncReport decides the setting, and the first switch from unknown to on replays that func's
 * buffer in arrival order. The shared lock guards both maps; forceReport and
 * reportUnExpectedResult skip the func gate and send straight to the channel.
 */
package com.zentezo.component.tekiapm.report

object ApmReporter {

    private const val TAG = "ApmReporter"

    const val TYPE_OFF = 1

    const val TYPE_ON = 0

    private const val TYPE_UNKNOWN = 2

    /**
     * Holds one buffer per func name, created lazily by report while that func's setting is
     * unknown.
     */
    private var defaultChannel = mutableMapOf<String, MemoryChannel>()

    private var onUseChannel: ReportChannel = RdsChannel()

    private var lock = Object()

    private val reportFuncMap = mutableMapOf<String, Int>()

    /**
     * Sends the buffered events in arrival order to the current channel, then clears the buffer; a
     * func with no buffer does nothing.
     */
    private fun flushEventOnMemory(func: String) {
        synchronized(lock) {
            defaultChannel[func]?.let {
                it.reportList.forEach { entry ->
                    onUseChannel.report(entry.first, entry.second)
                }
                it.reportList.clear()
            }
        }
    }

    fun forceReport(eventId: String, content: Map<String, Any?>) {
        onUseChannel.report(eventId, content)
    }

    /**
     * 根据具体的[ReportChannel]实现决定是否实时上报。
     *
     * @return returns true or false为实现类实际上报实现成功与否的标志，
     * 当实现类未实现实时上报时，会直接返回false
     */
    fun forceReportRealtime(eventId: String, content: Map<String, Any?>): Boolean {
        return onUseChannel.reportRealtime(eventId, content)
    }

    fun report(func: String, eventId: String, content: Map<String, Any?>) {
        synchronized(lock) {
        // A func never passed to setFuncReport counts as TYPE_UNKNOWN, so its events are kept
        // rather than dropped.
        when (reportFuncMap[func] ?: TYPE_UNKNOWN) {
            TYPE_OFF -> {
                // do not report
            }
            TYPE_UNKNOWN -> {
                synchronized(lock) {
                    defaultChannel[func] = defaultChannel[func] ?: MemoryChannel()
                    defaultChannel[func]?.report(eventId, content)
                }
            }
            TYPE_ON -> {
                onUseChannel.report(eventId, content)
            }
            else -> {

            }
        }
        }
    }

    fun reportUnExpectedResult(module: String, func: String, msg: String, extraCode: Int = -2) {
        val p = mutableMapOf<String, Any?>()
        p["sdk_v"] = "0.14.2"
        p["name"] = "TekiAPM"
        p["module"] = module
        p["func"] = func
        p["msg"] = msg
        // -2 is the default meaning no extra code, so extra_int is added only when the caller
        // passes another value.
        if (extraCode != -2) {
            p["extra_int"] = extraCode
        }
        onUseChannel.report("EVENT_INFRA_SDK_ERROR", p)
    }

    fun setFuncReport(func: String, type: Int) {
        synchronized(lock) {
        val before = reportFuncMap[func] ?: TYPE_UNKNOWN
        reportFuncMap[func] = type
        // Only a move from unknown to on (0) replays the buffer; a switch to off, or a later
        // change, leaves any buffer untouched.
        if (before == TYPE_UNKNOWN && type == 0) {
            flushEventOnMemory(func)
        }
        }
    }

    /**
     * 设置自定义上报的通道，上报通道不会并行，所以只能设置一个。默认使用的RdsChannel
     *
     * @param channel 自定义的上报通道
     */
    fun setReportChannel(channel: ReportChannel) {
        onUseChannel = channel
    }

}
