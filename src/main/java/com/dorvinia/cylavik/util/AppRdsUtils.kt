/*
 * Sends a single analytics event recording which ad SDK type was initialised and from which
 * channel, passing both strings as a two-entry map to RDSAgent.postEvent under a fixed event name.
 */
package com.dorvinia.cylavik.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RDSAgent

object AppRdsUtils {
    /**
     * 上报 广告
     *  事件：EVENT_PP_BYTEDANCE_ADSERVICE_INIT RDS业务事件
     *  sdkType SDK 类型
     *  fromChannel 来源渠道
     */
    fun reportAdServiceInit(sdkType: String, fromChannel: String) {
        MethodTracer.i(485);
        val map = mapOf(
            "sdkType" to sdkType,
            "fromChannel" to fromChannel
        )
        RDSAgent.postEvent("EVENT_PP_BYTEDANCE_ADSERVICE_INIT", map, true)
        MethodTracer.o(485);
    }
}
