/*
 * Reports login outcomes as named events through RDSAgent, one method per login path, each
 * building a payload from the phone number and the server result code. The account and code
 * methods serialize a JSONObject and post it with the application context, logging any Exception.
 * The PP method posts a map through a different postEvent overload inside runCatching, so its
 * failures are dropped without a log. Every method brackets its work with MethodTracer.i and
 * MethodTracer.o using the same id.
 */
package com.zalnera.login.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONObject

object LoginRdsUtil {

    /**
     * 登录事件,账号登录
     */
    private const val supportLoginEvent = "EVENT_SUPPORT_LOGIN_LOGIN"

    /**
     * 登录事件,验证码登录
     */
    private const val supportLoginCodeEvent = "EVENT_SUPPORT_LOGIN_CODE"

    /**
     * PP的登录事件
     */
    private const val ppLoginEvent = "EVENT_PP_LOGIN_LOGIN"

    /**
     * reportLoginAccount 上报账号登录
     *
     * @param phoneNum 手机号
     * @param rCode ppserver 返回的code
     */
    fun reportLoginAccount(phoneNum: String, rCode: Int) {
        MethodTracer.i(28226)
        try {
            val jsonObject = JSONObject()
            // The platform value is a fixed constant that all three payloads share.
            jsonObject.put("platform", 19)
            jsonObject.put("account", phoneNum)
            jsonObject.put("rCode", rCode)
            RDSAgent.postEvent(
                ApplicationContext.getAppContext(),
                supportLoginEvent,
                jsonObject.toString()
            )
        } catch (e: Exception) {
            Logz.e(e)
        }
        // MethodTracer.o sits after the try/catch, so it still runs when building or posting the
        // event throws an Exception.
        MethodTracer.o(28226)
    }

    /**
     * reportLoginCode 上报账号验证码登录
     *
     * @param phoneNum 手机号
     * @param rCode ppserver 返回的code
     */
    fun reportLoginCode(phoneNum: String, smsCode: String, rCode: Int) {
        MethodTracer.i(28228)
        try {
            val jsonObject = JSONObject()
            jsonObject.put("platform", 19)
            // This payload keys the number as phoneNum, where the other two events key it as
            // account.
            jsonObject.put("phoneNum", phoneNum)
            jsonObject.put("rCode", rCode)
            RDSAgent.postEvent(
                ApplicationContext.getAppContext(),
                supportLoginCodeEvent,
                jsonObject.toString()
            )
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(28228)
    }

    /**
     * reportPpLogin 上报PP的登录事件
     * @param phoneNum 手机号
     * @param rCode ppserver 返回的code
     * @param encode 请求认证rCode
     * @param response  返回的response_rawdata
     */
    fun reportPpLogin(
        phoneNum: String,
        rCode: Int,
        encode: Int,
        response: String,
    ) {
        MethodTracer.i(28227)
        // runCatching catches any Throwable and its result is discarded, so a failed post is
        // silent and execution always reaches MethodTracer.o.
        kotlin.runCatching {
            val params = mapOf(
                "platform" to 19,
                "account" to phoneNum,
                "rCode" to rCode,
                "encode" to encode,
                "response" to response
            )
            RDSAgent.postEvent(ppLoginEvent, params, true)
        }
        MethodTracer.o(28227)
    }
}
