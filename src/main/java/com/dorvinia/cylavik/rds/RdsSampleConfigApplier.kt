/*
 * Replaces RDSAgent's event block set and real-time event set from a sample config; a null config
 * empties both sets.
 */
package com.dorvinia.cylavik.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.config.sample.data.GetSampleConfigResp
import com.dorvinia.cylavik.rds.util.i

/**
 * 接收服务端采样配置后应用 blocklist 与 instantlist。
 */
object RdsSampleConfigApplier : (GetSampleConfigResp.RdsSampleConfig?) -> Unit {
    override fun invoke(config: GetSampleConfigResp.RdsSampleConfig?) {
        MethodTracer.i(64265)
        // Only enable == false blocks an event; a null enable stays reportable and nameless items
        // are dropped, so [a:false, b:true, c:null] gives {a}.
        RDSAgent.delegate.rdsEventBlockSet = config?.items
            ?.filter { it.enable == false }
            ?.mapNotNull { it.name }
            ?.toHashSet() ?: hashSetOf()
        i("RDSAgent", "rdsEventBlockSet ${RDSAgent.delegate.rdsEventBlockSet}")
        RDSAgent.realTimeDelegate.realtimeEventSet = config?.instants?.toHashSet() ?: hashSetOf()
        i("RDSAgent", "realtimeEventSet ${RDSAgent.realTimeDelegate.realtimeEventSet}")
        MethodTracer.o(64265)
    }
}
