/*
 * Dispatches a phone-bind result to a callback at most once per flow id, recording handled ids so
 * a repeated result for the same flow is ignored. The recorded ids can be read out and written
 * back, so a caller can save and restore them.
 */
package com.zalnera.login.thirdparty.bind

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ThirdPartyPhoneBindResultHandler {
    interface Callback {
        fun enterHome()
        fun cancelRequiredBind()
    }

    private val handledFlowIds = linkedSetOf<String>()

    fun handleResult(flowId: String?, result: ThirdPartyPhoneBindContract.Result?, callback: Callback?) {
        MethodTracer.i(28820)
        // Invalid input returns before the id is recorded, so a later valid call for the same flow
        // still runs.
        if (flowId.isNullOrEmpty() || result == null || callback == null) {
            MethodTracer.o(28820)
            return
        }

        // Each flow's result is handled only once
        if (!handledFlowIds.add(flowId)) {
            MethodTracer.o(28820)
            return
        }

        // Any other result value is recorded as handled but triggers no callback.
        when (result) {
            ThirdPartyPhoneBindContract.Result.BOUND,
            ThirdPartyPhoneBindContract.Result.SKIPPED -> callback.enterHome()
            ThirdPartyPhoneBindContract.Result.REQUIRED_CANCELLED -> callback.cancelRequiredBind()
            else -> {}
        }
        MethodTracer.o(28820)
    }

    fun restoreHandledFlowIds(consumedFlowIds: Collection<String>?) {
        MethodTracer.i(28818)
        // Replaces the set rather than merging into it; null leaves it empty, and empty ids are
        // dropped because handleResult rejects them anyway.
        handledFlowIds.clear()
        if (consumedFlowIds != null) {
            handledFlowIds.addAll(consumedFlowIds.filter { it.isNotEmpty() })
        }
        MethodTracer.o(28818)
    }

    fun getHandledFlowIds(): ArrayList<String> {
        MethodTracer.i(28819)
        val flowIds = ArrayList<String>(handledFlowIds)
        MethodTracer.o(28819)
        return flowIds
    }
}
