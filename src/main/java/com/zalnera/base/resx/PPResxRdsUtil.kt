/*
 * Wraps each resource event as a small JSON object and posts it through RDSAgent.postEvent under a
 * fixed event name. Each method fills its fields in a try block and posts from finally. A
 * JSONException is therefore logged, and the event still goes out with the fields added before the
 * error.
 */
package com.zalnera.base.resx

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import org.json.JSONException
import org.json.JSONObject

object PPResxRdsUtil {
    /**
     * 下载资源请求
     */
    fun reportSourceGet(
        key: String,
        state: Int,
        onResult: Boolean,
    ) {
        // state is sent as a string, and onResult as a JSON boolean.
        MethodTracer.i(52999)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("key", key)
            jsonObject.put("state", state.toString())
            jsonObject.put("onResult", onResult)
        } catch (e: JSONException) {
            Logz.e(e)
        } finally {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_DYRESX_SOURCE_GET",
                jsonObject.toString()
            )
            MethodTracer.o(52999)
        }
    }

    /**
     * 查询配置结果
     * rcode 为接口返回码
     */
    fun reportQueryConfig(
        rcode: Int,
        resxSize: Int,
    ) {
        // Both numbers are sent as strings; for example, rcode 1 and resxSize 3 give
        // {"rcode":"1","resxSize":"3"}.
        MethodTracer.i(52998)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("rcode", rcode.toString())
            jsonObject.put("resxSize", resxSize.toString())
        } catch (e: JSONException) {
            Logz.e(e)
        } finally {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_DYRESX_QUERY_CONFIG",
                jsonObject.toString()
            )
            MethodTracer.o(52998)
        }
    }

    /**
     * 下载资源文件结果
     * code 表示下载结果
     */
    fun reportDownloadResult(
        key: String,
        code: Int,
        errMsg: String,
    ) {
        // code is added last and sent as a string.
        MethodTracer.i(53000)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("key", key)
            jsonObject.put("errMsg", errMsg)
            jsonObject.put("code", code.toString())
        } catch (e: JSONException) {
            Logz.e(e)
        } finally {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_DYRESX_DOWNLOAD_RESULT",
                jsonObject.toString()
            )
            MethodTracer.o(53000)
        }
    }
}
