/*
 * Describes an effect download whose resource id is effectId, under the Effect resource type.
 * Besides filling url, md5 and effectId, createRequest opens a monitoring task for that effect and
 * stores the returned task id on the request.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.monitor.WalrusMonitorManager

class WalrusEffectRequest : WalrusResourceRequest() {
    internal var monitorTaskId = ""
        /**
         * Only this class can assign it, which happens in createRequest.
         */
        private set

    var effectId = ""
        set(value) {
            MethodTracer.i(60683)
            field = value
            MethodTracer.o(60683)
        }

    override val resourceId: String
        get() = effectId

    override val resourceType: WalrusResourceType
        get() = WalrusResourceType.Effect

    companion object {
        fun createRequest(url: String = "", md5: String = "", effectId: String = ""): WalrusEffectRequest {
            MethodTracer.i(60634)
            return WalrusEffectRequest().apply {
                this.url = url
                this.md5 = md5
                this.effectId = effectId
                val taskId = WalrusMonitorManager.instance.startTask(effectId)
                // A null task id from the monitor is stored as an empty string, so the field is
                // never null.
                monitorTaskId = taskId ?: ""
            }.apply {
                MethodTracer.o(60634)
            }
        }
    }
}
