/*
 * Reports share outcomes as RDS events, with a fallback error event when posting fails.
 * postShareReport builds a parameter set and posts it under EVENT_SUPPORT_SHARE_REPORT. If
 * anything in that throws, it logs the exception and calls postEventErrorEventException. That
 * function only logs its own failures, so an error never loops back into another report. Each
 * function brackets its body with MethodTracer.i/o calls that use the same number.
 */
package com.zentezo.component.share.lzsharesdk.rds

import com.dorvinia.cylavik.sdk.platformtools.UniqId
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RdsAgentFactory
import com.dorvinia.cylavik.rds.RdsParam

object ShareRds {
    private const val TAG = "ShareRds"

    /**
     * 错误事件（内部出现异常，且不能正常上报）
     */
    private fun postEventErrorEventException(eventId: String, errMsg: String?) {
        MethodTracer.i(65650)
        try {
            // eventId names the event that failed to post, not this error event itself.
            val params = RdsParam.create("eventId", eventId)
            params.put("errMsg", errMsg)
            RdsAgentFactory.getRdsAgent().postEvent(RDSEventKey.EVENT_ERROR_EVENT_EXPECTION, params)
            ShareLogzUtil.logD(TAG, "eventId = ${eventId}  errMsg = $errMsg")
        } catch (e: Exception) {
            ShareLogzUtil.logD(TAG, e)
        }
        MethodTracer.o(65650)
    }

    /**
     * 分享使用统计
     */
    fun postShareReport(platform: Int, subType: String?, status: Int, errMsg: String?) {
        MethodTracer.i(65649)
        try {
            // Each report gets a fresh transaction id from UniqId.nextId().
            val params = RdsParam.create("transactionId", UniqId.nextId())
            params.put("platform", platform)
            params.put("subType", subType)
            params.put("status", status)

            // Null or blank messages are left out entirely, so a message of "  " adds no errMsg
            // key.
            if (!errMsg.isNullOrBlank()) {
                params.put("errMsg", errMsg)
            }
            RdsAgentFactory.getRdsAgent().postEvent(RDSEventKey.EVENT_SUPPORT_SHARE_REPORT, params)
            ShareLogzUtil.logD(TAG, "platform = $platform, subType = $subType, status = $status")
        } catch (e: Exception) {
            ShareLogzUtil.logD(TAG, e)
            // e.message may be null and is passed on as it is.
            postEventErrorEventException(RDSEventKey.EVENT_SUPPORT_SHARE_REPORT, e.message)
        }
        MethodTracer.o(65649)
    }
}
