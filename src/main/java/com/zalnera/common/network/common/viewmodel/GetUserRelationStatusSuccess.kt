/*
 * Logs the relation-status response and passes its status to the optional block, falling back to 0
 * on error codes or missing data.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseUserRelationStatus
import com.zalnera.base.utils.PPLogUtil

/**
 * 成功处理
 */
internal suspend fun getUserRelationStatusSuccess(response: ITResponse<ResponseUserRelationStatus>, block: ((Int) -> Unit)?) {
    MethodTracer.i(47857)
    PPLogUtil.logTagged("getUserRelationStatus", "rcode:${response.code},userType:${response.data?.relationStatus}")
    block?.invoke(
        if (response.code == 0) {
            // Code 0 with null data yields 0, which looks the same as a failure.
            response.data?.relationStatus ?: 0
        } else {
            0
        }
    )
    MethodTracer.o(47857)
}
