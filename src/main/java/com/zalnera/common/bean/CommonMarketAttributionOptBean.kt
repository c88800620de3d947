/*
 * Builds a mutable bean from an attribution response by setting six fields one at a time, and
 * other code can change the var fields afterwards.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.user.response.ResponseGetAttributionResult

class CommonMarketAttributionOptBean {

    /**
     * attributionType and status start at 0, not null, so a bean built without the parser reports
     * 0 for both; the parser overwrites them with the response values.
     */
    var attributionType: Int? = 0
    var status: Int? = 0
    var action: String? = null
    var roomName: String? = null
    var roomImage: String? = null
    var roomNjId: Long? = null

    companion object {

        @JvmStatic
        fun parseAttributionResult(attributionResult: ResponseGetAttributionResult): CommonMarketAttributionOptBean {
            MethodTracer.i(45555)
            val bean = CommonMarketAttributionOptBean()
            bean.attributionType = attributionResult.attributionType
            bean.status = attributionResult.status
            bean.action = attributionResult.action
            bean.roomName = attributionResult.roomName
            bean.roomImage = attributionResult.roomImage
            bean.roomNjId = attributionResult.roomNjId
            MethodTracer.o(45555)
            return bean
        }
    }

}
