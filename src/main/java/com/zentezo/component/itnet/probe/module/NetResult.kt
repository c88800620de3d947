/*
 * Adds a target IP to the JSON that TaskResult builds. The setter and withTargetIp both write the
 * same field, and toJson puts it under "targetIp" on top of whatever the superclass produced.
 */
package com.zentezo.component.itnet.probe.module

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONException
import org.json.JSONObject

internal open class NetResult protected constructor(targetIp: String) : TaskResult() {

    var targetIp = targetIp
        set(targetIp) {
            MethodTracer.i(83116)
            field = targetIp
            MethodTracer.o(83116)
        }

    /**
     * Returns this, so the call can be chained onto construction.
     */
    protected fun withTargetIp(targetIp: String): NetResult {
        MethodTracer.i(83117)
        this.targetIp = targetIp
        MethodTracer.o(83117)
        return this
    }

    override fun toJson(): JSONObject {
        MethodTracer.i(83118)
        val json = super.toJson()
        try {
            json.put("targetIp", targetIp)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        MethodTracer.o(83118)
        return json
    }
}
