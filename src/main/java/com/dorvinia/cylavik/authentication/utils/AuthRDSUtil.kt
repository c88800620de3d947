/*
 * Builds small key-value payloads for the steps and results of an identity-verification flow and
 * sends each one to RDSAgent.postEvent under a fixed event name. The flow covers manual image
 * upload, verification type, Alipay parameter fetch and verification, and the SDK result.
 * postEvent starts every send as a coroutine on Dispatchers.IO, in a new scope built on one shared
 * SupervisorJob and exception handler. The report methods therefore return before the event is
 * sent, and a failed send is only logged.
 */
package com.dorvinia.cylavik.authentication.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AuthRDSUtil {

    /**
     * 自定义协程异常处理
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        MethodTracer.i(84976)
        // The exception is logged and not rethrown, so a failing send does not reach the caller's
        // thread.
        Logz.e(throwable, "CoroutineUtils Exception:")
        MethodTracer.o(84976)
    }

    /**
     * Every scope that postEvent creates shares this job and handler, so the sends are siblings
     * under a supervisor. One child that fails does not cancel the others.
     */
    private val coroutineContext = SupervisorJob() + exceptionHandler


    /**
     * 上报人工上传图片的步骤结果
     */
    @JvmStatic
    fun reportManualUploadImage(rCode: Int, type: Int, step: Int) = MethodTracer.i(84979).let {
        // The map keys become the field names in the posted event, and Int values are boxed into
        // the Any-typed map.
        val rdsParam = mutableMapOf<String, Any>().apply {
            put("rCode", rCode)
            put("type", type)
            put("step", step)
        }
        postEvent("EVENT_IEG_AUTH_MANUAL_UPLOAD_IMAGE", rdsParam)
    }.also { MethodTracer.o(84979) }


    /**
     * Sends the same three keys as reportManualEndUpload, including recordId, but under the
     * start-upload event name.
     */
    @JvmStatic
    fun reportManualStartUpload(rCode: Int, type: Int, recordId: Long) = MethodTracer.i(84978).let {
        val rdsParam = mutableMapOf<String, Any>().apply {
            put("rCode", rCode)
            put("type", type)
            put("recordId", recordId)
        }
        postEvent("EVENT_IEG_AUTH_MANUAL_START_UPLOAD", rdsParam)
    }.also { MethodTracer.o(84978) }

    /**
     * 上报人工上传结束
     */
    @JvmStatic
    fun reportManualEndUpload(rCode: Int, type: Int, recordId: Long) = MethodTracer.i(84980).let {
        val rdsParam = mutableMapOf<String, Any>().apply {
            put("rCode", rCode)
            put("type", type)
            put("recordId", recordId)
        }
        postEvent("EVENT_IEG_AUTH_MANUAL_END_UPLOAD", rdsParam)
    }.also { MethodTracer.o(84980) }


    /**
     * 上报认证方式
     */
    @JvmStatic
    fun reportVerifyType(type: Int) = MethodTracer.i(84977).let {
        val rdsParam = mutableMapOf<String, Any>().apply {
            put("type", type)
        }
        postEvent("EVENT_IEG_AUTH_VERIFY_TYPE", rdsParam)
    }.also { MethodTracer.o(84977) }

    /**
     * errorMsg defaults to an empty string, so the key is present in every payload even when the
     * caller leaves it out.
     */
    @JvmStatic
    fun reportAlipayParamResult(
        rCode: Int,
        certType: Int,
        businessId: Int,
        transactionId: String,
        bizNo: String,
        errorMsg: String = "",
    ) = MethodTracer.i(84981).let {
        val rdsParam = mutableMapOf<String, Any>().apply {
            put("rCode", rCode)
            put("certType", certType)
            put("businessId", businessId)
            put("transactionId", transactionId)
            put("bizNo", bizNo)
            put("errorMsg", errorMsg)
        }
        postEvent("EVENT_IEG_AUTH_FETCH_ALIPAY_PARAM_RESULT", rdsParam)
    }.also {
        MethodTracer.o(84981)
    }

    /**
     * 调用支付宝输入入参接口结果
     */
    @JvmStatic
    fun reportAlipayParam(
        rCode: Int,
        certType: Int,
        businessId: Int,
        transactionId: String,
        bizNo: String,
    ) = MethodTracer.i(84987).let {
        // Sends the same event as reportAlipayParamResult, with errorMsg left at its empty
        // default.
        reportAlipayParamResult(rCode, certType, businessId, transactionId, bizNo)
    }.also {
        MethodTracer.o(84987)
    }

    /**
     * 上报 sdk 认证结果
     */
    @JvmStatic
    fun reportSdkVerifyResult(code: String?, bizNo: String, transactionId: String, reason: String?) =
        MethodTracer.i(84986).let {
            val rdsParam = mutableMapOf<String, Any>().apply {
                // The map holds non-null Any values. A null code becomes the text "null" through
                // toString, while a null reason becomes an empty string on the next line.
                put("code", code.toString())
                put("bizNo", bizNo)
                put("transactionId", transactionId)
                put("reason", reason ?: "")
            }
            postEvent("EVENT_IEG_AUTH_SDK_VERIFY_RESULT", rdsParam)
        }.also {
            MethodTracer.o(84986)
        }

    /**
     * 上报支付宝认证结果
     */
    @JvmStatic
    fun reportAlipayVerifyResult(rCode:Int,certType:Int,bizNo:String,transactionId:String,errorMsg:String)=MethodTracer.i(84983).let {
        val rdsParam = mutableMapOf<String, Any>().apply {
            put("rCode", rCode)
            put("certType", certType)
            put("bizNo", bizNo)
            put("transactionId", transactionId)
            put("errorMsg", errorMsg)
        }
        postEvent("EVENT_IEG_AUTH_FETCH_ALIPAY_VERIFY_RESULT", rdsParam)
    }.also {
        MethodTracer.o(84983)
    }

    private fun postEvent(event: String, rdsParam: Map<String, Any>) {
        MethodTracer.i(84985).let {
            // Each call creates a new scope and drops the returned Job, so callers cannot wait for
            // the send or cancel it.
            CoroutineScope(coroutineContext).launch(Dispatchers.IO) {
                MethodTracer.i(84972)
                RDSAgent.postEvent(event, rdsParam, true)
                MethodTracer.o(84972)
            }
        }.also { MethodTracer.o(84985) }
    }
}
