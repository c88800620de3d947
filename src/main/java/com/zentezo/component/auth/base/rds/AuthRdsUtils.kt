/*
 * Reports sign-in analytics events: each method builds a fresh map with a new transaction id, adds
 * optional fields only when they are non-null, sends it through Statistic.out under a key from
 * RDSEventKey and logs it. postAuthStatusCall and postAuthEvent share startAuthTime, so a start
 * event must come before the success or failure event of the same attempt for its costTime to be
 * meaningful. Every reporting method catches any Exception and only logs it, so such an exception
 * while reporting is not thrown to the caller.
 */
package com.zentezo.component.auth.base.rds

import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.dorvinia.cylavik.sdk.platformtools.UniqId
import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object AuthRdsUtils {
    private const val TAG = "AuthRds"

    // 授权开始
    private const val AUTH_STATUS_CALL = 1

    // 授权成功
    const val AUTH_STATUS_SUCCESS = 2

    // 授权失败
    const val AUTH_STATUS_FAILURE = 3

    /**
     * Epoch millis of the most recent start event; it is one shared value, so a second start
     * before the first attempt finishes overwrites it.
     */
    var startAuthTime = 0L

    private fun stat(eventId: String, label: Map<String, Any?>) {
        MethodTracer.i(107069)
        Statistic.out.stat(eventId, label)
        MethodTracer.o(107069)
    }

    // 授权事件打点(start)
    fun postAuthStatusCall(platform: Int) {
        MethodTracer.i(107071)
        postAuthEvent(platform, status = AUTH_STATUS_CALL, errMsg = null)
        MethodTracer.o(107071)
    }

    /**
     * Handles start, success and failure for one attempt; status 1 records the start time, and any
     * other status reports the time elapsed since it.
     */
    fun postAuthEvent(platform: Int, status: Int, errMsg: String?) {
        MethodTracer.i(107070)
        try {
            val map = HashMap<String, Any?>()
            map["transactionId"] = UniqId.nextId()
            map["platform"] = platform
            map["status"] = status
            // errMsg is attached only on failure (status 3), and is dropped if given with any
            // other status.
            if (status == AUTH_STATUS_FAILURE && errMsg != null) {
                map["errMsg"] = errMsg
            }
            if (status == AUTH_STATUS_CALL) {
                startAuthTime = System.currentTimeMillis()
            } else {
                // Example: a start at 1000 ms and a success at 1750 ms give costTime 750; with no
                // earlier start since process launch, startAuthTime is 0, so costTime equals the
                // current epoch time.
                map["costTime"] = System.currentTimeMillis() - startAuthTime
            }
            stat(RDSEventKey.EVENT_SUPPORT_SHARE_AUTH, map)
            AuthLogzUtil.logD(TAG, "授权状态打点：$map")
        } catch (e: Exception) {
            AuthLogzUtil.logE(e)
        }
        MethodTracer.o(107070)
    }

    // 账号授权打点
    fun postAuthAccount(
        platform: Int,
        platformNetworkType: Int?,
        content: String?,
        status: Int,
        errMsg: String?
    ) {
        MethodTracer.i(107072)
        try {
            val map = HashMap<String, Any?>()
            map["transactionId"] = UniqId.nextId()
            map["platform"] = platform
            if (content != null) {
                map["content"] = content
            }
            if (platformNetworkType != null) {
                map["network"] = platformNetworkType
            }
            map["status"] = status
            // Unlike postAuthEvent, any nonzero status counts as an error here and carries errMsg.
            if (status != 0 && errMsg != null) {
                map["errMsg"] = errMsg
            }
            stat(RDSEventKey.EVENT_SUPPORT_AUTH_ACCOUNT, map)
            AuthLogzUtil.logD(TAG, "账号鉴权状态打点：$map")
        } catch (e: Exception) {
            AuthLogzUtil.logE(e)
        }
        MethodTracer.o(107072)
    }

    // 发送验证码
    fun postSendIdentifyCode(phone: String?, status: Int, code: Int?, errMsg: String?) {
        MethodTracer.i(107073)
        try {
            val map = HashMap<String, Any?>()
            map["transactionId"] = UniqId.nextId()
            // phone is stored even when null, whereas code is added only when present.
            map["phone"] = phone
            if (code != null) {
                map["code"] = code
            }
            map["status"] = status
            if (status != 0 && errMsg != null) {
                map["errMsg"] = errMsg
            }
            stat(RDSEventKey.EVENT_SUPPORT_AUTH_SEND_IDENTIFY, map)
            AuthLogzUtil.logD(TAG, "发送验证码打点：$map")
        } catch (e: Exception) {
            AuthLogzUtil.logE(e)
        }
        MethodTracer.o(107073)
    }

    // 国家码打点
    fun postCountryCode(status: Int, code: Int?, errMsg: String?) {
        MethodTracer.i(107074)
        try {
            val map = HashMap<String, Any?>()
            map["transactionId"] = UniqId.nextId()
            if (code != null) {
                map["code"] = code
            }
            map["status"] = status
            if (status != 0 && errMsg != null) {
                map["errMsg"] = errMsg
            }
            stat(RDSEventKey.EVENT_SUPPORT_AUTH_COUNTRY_CODE, map)
            AuthLogzUtil.logD(TAG, "发送国家码打点：$map")
        } catch (e: Exception) {
            AuthLogzUtil.logE(e)
        }
        MethodTracer.o(107074)
    }
}
