/*
 * Sends offline-package and offline-SVGA telemetry through RDSAgent.postEvent. Each
 * offline-package method builds a fresh JSONObject from its arguments and posts its string form
 * under a fixed event name. Any exception is caught and logged with Logz, so a reporting error
 * does not reach the caller. Download success and failure share one event name and differ only in
 * the result, code and errMsg fields.
 */
package com.dorvinia.cylavik.common.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.download.DownloadException
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.rds.RdsParam
import org.json.JSONObject

object BaseRdsUtil {

    //离线资源包获取成功打点
    fun reportGetSuccess(offlinePakSize: Int, rcode: Int) {
        MethodTracer.i(54496)
        try {
            var jsonObject = JSONObject()
            // offlinePakSize and rcode go in as JSON numbers, unlike result in the download
            // events, which is a string.
            jsonObject.put("offlinePakSize", offlinePakSize)
            jsonObject.put("rcode", rcode)
            RDSAgent.postEvent("EVENT_SUPPORT_OFFLINEPAK_GET_SUCCESS", jsonObject.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(54496)
    }

    //离线资源压缩包开始下载
    fun reportDownloadStart(pakHash: String) {
        MethodTracer.i(54497)
        try {
            var jsonObject = JSONObject()
            jsonObject.put("pakHash", pakHash)
            RDSAgent.postEvent("EVENT_SUPPORT_OFFLINEPAK_START_DOWNLOAD", jsonObject.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(54497)
    }

    //离线资源单个下载成功
    fun reportDownloadSuccess(pakHash: String) {
        MethodTracer.i(54498)
        try {
            var jsonObject = JSONObject()
            jsonObject.put("pakHash", pakHash)
            // A result of "0" with empty code and errMsg marks success; reportDownloadFailure
            // posts the same event with "1".
            jsonObject.put("result", "0")
            jsonObject.put("code", "")
            jsonObject.put("errMsg", "")
            RDSAgent.postEvent("EVENT_SUPPORT_OFFLINEPAK_DOWNLOAD_FINISH", jsonObject.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(54498)
    }


    //离线资源单个下载异常
    fun reportDownloadFailure(pakHash: String, e: DownloadException?) {
        MethodTracer.i(54499)
        try {
            var jsonObject = JSONObject()
            jsonObject.put("pakHash", pakHash)
            jsonObject.put("result", "1")
            // With a null e, the safe call yields null and toString() turns it into the text
            // "null", so code and errMsg both read "null" rather than being left out.
            jsonObject.put("code", e?.errorCode.toString())
            jsonObject.put("errMsg", e?.message.toString())
            RDSAgent.postEvent("EVENT_SUPPORT_OFFLINEPAK_DOWNLOAD_FINISH", jsonObject.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(54499)
    }

    //离线资源替换结果
    fun reportReplaceResult(beforeUrl: String, afterUrl: String, reason: Int? = null) {
        MethodTracer.i(54500)
        try {
            var jsonObject = JSONObject()
            jsonObject.put("beforeUrl", beforeUrl)
            jsonObject.put("afterUrl", afterUrl)
            // When reason is null the key is left out of the JSON entirely instead of being sent
            // as a null value.
            reason?.let { jsonObject.put("reason", it) }
            RDSAgent.postEvent("EVENT_SUPPORT_OFFLINEPAK_REPLACE_RESULT", jsonObject.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(54500)
    }

    //上报是否开启离线Svga资源开关状态
    @JvmStatic
    fun reportOfflineSvgaEnable(enable: Int) {
        MethodTracer.i(54502)
        // enable is sent as its decimal string, so 1 becomes "1"; unlike the methods above,
        // nothing here catches exceptions.
        var rdsParam = RdsParam.create("enable", enable.toString())
        RDSAgent.postEvent("EVENT_SUPPORT_SETTING_ENABLE_OFFLINE_SVGA", rdsParam)
        MethodTracer.o(54502)
    }
}
