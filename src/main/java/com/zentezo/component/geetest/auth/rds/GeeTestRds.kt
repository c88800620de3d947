/*
 * Reports the outcome of an auth check as one analytics event: postStatus builds parameters from
 * the result code, a fixed platform value and an optional error message, then passes them to
 * RDSAgent.
 */
package com.zentezo.component.geetest.auth.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.rds.RdsParam

internal object GeeTestRds {

    private const val EVENT_SUPPORT_AUTH_GEETEST_RESULT = "EVENT_SUPPORT_AUTH_GEETEST_RESULT"

    fun postStatus(
        result: Int,
        errMsg: String? = null
    ) {
        MethodTracer.i(103437)
        val rdsParam = RdsParam.create("result", result)
        rdsParam.put("platform", "Android")
        // The errMsg key is added only when a message is given, so a null leaves it out of the
        // event.
        errMsg?.also {
            rdsParam.put("errMsg", it)
        }
        RDSAgent.postEvent(EVENT_SUPPORT_AUTH_GEETEST_RESULT, rdsParam)
        MethodTracer.o(103437)
    }
}
