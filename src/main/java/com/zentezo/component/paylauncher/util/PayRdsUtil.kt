/*
 * Reports payment events to the shared Statistic collector as an event id plus a map of fields.
 * Every public method builds its map through createEventMap, and all of them end in postEvent. The
 * order-based methods start from getBaseMap, which fills orderId, tpType and errMsg.
 */
package com.zentezo.component.paylauncher.util

import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmStatic

internal object PayRdsUtil {

    const val EVENT_SUPPORT_KYLIN_TP_PREORDER = "EVENT_SUPPORT_KYLIN_TP_PREORDER"
    const val EVENT_SUPPORT_KYLIN_TP_ORDER_RESULT = "EVENT_SUPPORT_KYLIN_TP_ORDER_RESULT"
    const val EVENT_SUPPORT_KYLIN_TP_START = "EVENT_SUPPORT_KYLIN_TP_START"
    const val EVENT_SUPPORT_KYLIN_TP_RESULT = "EVENT_SUPPORT_KYLIN_TP_RESULT"
    const val EVENT_SUPPORT_IAP_HWS_RESULT = "EVENT_SUPPORT_IAP_HWS_RESULT"

    @JvmStatic
    fun postPayEvent(orderId: Long, tpType: String, errMsg: String, event: String) {
        MethodTracer.i(77743)
        postEvent(event, getBaseMap(orderId, tpType, errMsg))
        MethodTracer.o(77743)
    }

    /**
     * Uses productId in place of the base map's orderId.
     */
    fun postPreOrderEvent(productId: Long, tpType: String, rcode: Int, errMsg: String) {
        MethodTracer.i(77742)
        postEvent(EVENT_SUPPORT_KYLIN_TP_PREORDER, createEventMap {
            it["productId"] = productId
            it["tpType"] = tpType
            it["rcode"] = rcode
            it["errMsg"] = errMsg
        })
        MethodTracer.o(77742)
    }

    @JvmStatic
    fun postOrderResultEvent(orderId: Long, tpType: String, errMsg: String, rcode: Int) {
        MethodTracer.i(77744)
        postEvent(EVENT_SUPPORT_KYLIN_TP_ORDER_RESULT, getBaseMap(orderId, tpType, errMsg).apply {
            this["rcode"] = rcode
        })
        MethodTracer.o(77744)
    }

    /**
     * A null errMsg or orderId is stored as a null value, not left out, and owned and start
     * default to 0.
     */
    fun postHwsPayResultEvent(
        stage: String,
        rcode: Int,
        errMsg: String?,
        orderId: String? = null,
        owned: Int = 0,
        start: Int = 0,
    ) {
        MethodTracer.i(77745)
        postEvent(EVENT_SUPPORT_IAP_HWS_RESULT, createEventMap {
            it["stage"] = stage
            it["rcode"] = rcode
            it["errMsg"] = errMsg
            it["orderId"] = orderId
            it["owned"] = owned
            it["start"] = start
        })
        MethodTracer.o(77745)
    }

    /**
     * Map values may be null, so the stat call sees every key that was set.
     */
    private fun postEvent(eventId: String, map: Map<String, Any?>) {
        MethodTracer.i(77748)
        Statistic.out.stat(eventId, map)
        MethodTracer.o(77748)
    }

    private fun getBaseMap(orderId: Long, tpType: String, errMsg: String): HashMap<String, Any?> {
        MethodTracer.i(77747)
        return createEventMap {
            it["orderId"] = orderId
            it["tpType"] = tpType
            it["errMsg"] = errMsg
        }.also {
            MethodTracer.o(77747)
        }
    }

    /**
     * Returns a new HashMap on each call, so a map filled for one event is never shared with
     * another.
     */
    private fun createEventMap(block: (HashMap<String, Any?>) -> Unit): HashMap<String, Any?> {
        MethodTracer.i(77749)
        return HashMap<String, Any?>().apply(block).also {
            MethodTracer.o(77749)
        }
    }
}
