/*
 * Builds string parameter maps and sends them as named statistic events through Statistic.out for
 * three outcomes: a decode result, a native library load result and a key update result. Every
 * event carries appID, and tenant only when it is non-null.
 */
package com.zentezo.component.mushroom.rds

import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.mushroom.utils.MRLogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object MRRds {
    // 事件标识
    private const val EVENT_SUPPORT_MUSHROOM_UPDATE_RESULT = "EVENT_SUPPORT_MUSHROOM_UPDATE_RESULT"
    private const val EVENT_SUPPORT_MUSHROOM_LOADSO_RESULT = "EVENT_SUPPORT_MUSHROOM_LOADSO_RESULT"
    private const val EVENT_SUPPORT_SAFE_UPDATE_RESULT = "EVENT_SUPPORT_SAFE_UPDATE_RESULT"


    fun postDecode(appId: String, reason: Int, header: Map<String, String>, tenant: String?) {
        MethodTracer.i(74978)
        val reasonParam = mutableMapOf("reason" to reason.toString())
        val evenParam: MutableMap<String, String> = reasonParam.apply {
            this["appID"] = appId
            tenant?.let {
                this["tenant"] = tenant
            }
        }
        try {
            // Header names are copied with dashes turned into underscores, so msr-s is reported as
            // msr_s; a header whose converted name equals an existing key, such as appID,
            // overwrites it.
            header.forEach { entry ->
                evenParam[entry.key.replace("-",
                        "_")] = entry.value
            }
            //上报
            Statistic.out.stat(EVENT_SUPPORT_MUSHROOM_UPDATE_RESULT, evenParam)
        } catch (e: Exception) {
            // Failures while copying or reporting are only logged, so the caller never sees them
            // and the event is not sent.
            MRLogUtils.error(e)
        }
        MethodTracer.o(74978)
    }

    fun postLoadSo(appId: String, result: Int, tenant: String?) {
        MethodTracer.i(74977)
        val reason = mutableMapOf("result" to result.toString())
        val evenParam: Map<String, String> = reason.apply {
            this["appID"] = appId
            tenant?.let {
                this["tenant"] = tenant
            }
        }
        // This call has no try block, so any exception from stat propagates to the caller.
        Statistic.out.stat(EVENT_SUPPORT_MUSHROOM_LOADSO_RESULT, evenParam)
        MethodTracer.o(74977)
    }

    fun postUpdateKey(appId: String, result: Int, cost: Long, msg: String?, tenant: String?) {
        MethodTracer.i(74981)
        val reason = mutableMapOf("result" to result.toString())
        val evenParam: Map<String, String> = reason.apply {
            this["cost"] = cost.toString()
            this["appID"] = appId
            // isForeground is a nullable Boolean: true becomes 1, false 0, and null becomes -1.
            this["isForeground"] = (when (AppStateWatcher.isForeground) {
                true -> 1
                false -> 0
                null -> -1
            }).toString()
            tenant?.let {
                this["tenant"] = tenant
            }
            msg?.let {
                this["errmsg"] = msg
            }
        }
        MRLogUtils.error("rdsParam=$evenParam")
        Statistic.out.stat(EVENT_SUPPORT_SAFE_UPDATE_RESULT, evenParam)
        MethodTracer.o(74981)
    }
}
