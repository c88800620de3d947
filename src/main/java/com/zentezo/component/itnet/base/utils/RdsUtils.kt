/*
 * Enriches statistics and breadcrumb event maps with shared network-state fields before handing
 * them to Statistic.out or GlobalBreadcrumbReporter. stat, statRealtime and reportBreadcrumbEvent
 * all pass the caller's map through wrapCommonFields, which writes into that same map object, so
 * callers see the added keys afterwards. reportUnExpectedResult builds an SDK-error map and sends
 * it through stat. copyMetrics copies selected keys between maps.
 */
package com.zentezo.component.itnet.base.utils

import com.zentezo.component.basetool.common.GlobalBreadcrumbReporter
import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.itnet.base.getCapabilities
import com.zentezo.component.itnet.base.isDozeMode
import com.zentezo.component.itnet.base.isForeground
import com.zentezo.component.itnet.base.isLightDozeMode
import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.itnet.base.watcher.NetworkWatcher
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object RdsUtils {

    /**
     * Numeric codes written into the report maps: reachability is 1 or -1, foreground 1 or 0, and
     * doze state 0, 1 or 2.
     */
    private const val ITNET_RDS_NET_REACHABLE = 1
    private const val ITNET_RDS_NET_NOT_REACHABLE = -1
    private const val ITNET_RDS_BACKGROUND = 0
    private const val ITNET_RDS_FOREGROUND = 1
    private const val ITNET_RDS_NOT_DOZE = 0
    private const val ITNET_RDS_LIGHT_DOZE = 1
    private const val ITNET_RDS_DOZE = 2

    fun stat(eventId: String, map: MutableMap<String, Any?>) {
        MethodTracer.i(80077)
        Statistic.out.stat(eventId, wrapCommonFields(map))
        MethodTracer.o(80077)
    }

    fun statRealtime(eventId: String, map: MutableMap<String, Any?>): Boolean {
        MethodTracer.i(80078)
        val statRealtime = Statistic.out.statRealtime(eventId, wrapCommonFields(map))
        MethodTracer.o(80078)
        return statRealtime
    }

    /**
     * Writes into the caller's map and returns it. isReachable, isDoze and itnetVersion are always
     * overwritten, but isForeground is set only when absent, so a caller can supply its own value.
     * Full doze wins over light doze: if both report true, isDoze is 2. capabilities is written
     * only when non-null.
     */
    private fun wrapCommonFields(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
        MethodTracer.i(80075)
        map["itnetVersion"] = "6.6.3"
        // 网络可达性
        map["isReachable"] = if (NetworkWatcher.isNetAvailable()) ITNET_RDS_NET_REACHABLE else ITNET_RDS_NET_NOT_REACHABLE
        // 前后台状态
        if (!map.containsKey("isForeground")) {
            map["isForeground"] = if (isForeground()) ITNET_RDS_FOREGROUND else ITNET_RDS_BACKGROUND
        }
        // 省电模式状态
        map["isDoze"] = if (isDozeMode()) ITNET_RDS_DOZE else if (isLightDozeMode()) {
            ITNET_RDS_LIGHT_DOZE
        } else {
            ITNET_RDS_NOT_DOZE
        }
        // 当前网络能力
        val capabilities = getCapabilities()
        if (capabilities != null) {
            map["capabilities"] = capabilities.toJson()
        }
        MethodTracer.o(80075)
        return map
    }

    /**
     * 安全地从源 Map 中拷贝指定的 key 值到目标 Map 中。
     * @param source 源 Map。
     * @param destination 目标 Map。
     * @param keys 一个字符串列表，包含了所有需要拷贝的 key。
     */
    fun copyMetrics(
        source: Map<String, Any?>,
        destination: MutableMap<String, Any?>,
        keys: List<String>
    ) {
        MethodTracer.i(80076)
        // A key whose source value is null still counts as present and copies null; only absent
        // keys are skipped with a warning.
        keys.forEach { key ->
            if (source.containsKey(key)) {
                destination[key] = source[key]
            } else {
                LogUtils.warn("RdsUtils", "Metric key '$key' not found in source map for copying.")
            }
        }
        MethodTracer.o(80076)
    }

    /**
     * 上报非预期结果（内部异常）
     */
    fun reportUnExpectedResult(
        module: String,
        func: String,
        msg: String,
        extraCode: Int = -2
    ) {
        MethodTracer.i(80080)
        val map = mutableMapOf<String, Any?>()
        map["sdk_v"] = "6.6.3"
        map["name"] = "ITNet"
        map["module"] = module
        map["func"] = func
        map["msg"] = msg
        // -2 marks "no extra code", so passing -2 explicitly also leaves extra_int out.
        if (extraCode != -2) {
            map["extra_int"] = extraCode
        }
        stat("EVENT_INFRA_SDK_ERROR", map)
        MethodTracer.o(80080)
    }

    fun reportBreadcrumbEvent(eventName: String, eventData: MutableMap<String, Any?>) {
        MethodTracer.i(80079)
        GlobalBreadcrumbReporter.reportEvent(eventName, wrapCommonFields(eventData))
        MethodTracer.o(80079)
    }
}
