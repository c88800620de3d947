/*
 * Reports upload lifecycle events through a target object and Method supplied from outside, so the
 * tracker is reached only by reflection. Each callback passes a fixed event name to reportEvent,
 * which converts the properties map to a JSONObject and invokes the method on refInstance with the
 * event and that JSON.
 */
package com.dorvinia.cylavik.lzlogan.upload.stat

import com.dorvinia.cylavik.lzlogan.Logz
import java.lang.reflect.Method
import java.util.HashMap
import org.json.JSONObject

/**
 * 通过 LZTracker 引用上报统计（软依赖，无 import 编译依赖）。
 * 利用反射在 refInstance 上调用 method(String, JSONObject)。
 */
class TrackerUploadStat(
    private val refInstance: Any,
    private val method: Method
) : UploadStat {

    /**
     * Exceptions from the JSON conversion or the reflective call are logged under the LoganTask
     * tag and not rethrown, so a reporting failure does not reach the upload caller.
     */
    private fun reportEvent(event: String, properties: HashMap<*, *>) {
        try {
            val jsonProperties = JSONObject(properties)
            method.invoke(refInstance, event, jsonProperties)
            Logz.tag("LoganTask").d("TrackerUploadStat: stat via LZTracker success - $event, $properties")
        } catch (e: Exception) {
            Logz.tag("LoganTask").e("TrackerUploadStat: stat via LZTracker failed - $event")
            Logz.tag("LoganTask").e(e)
        }
    }

    override fun onUploadStart(properties: HashMap<*, *>) {
        reportEvent("EVENT_INFRA_LOGZ_UPLOAD_START", properties)
    }

    override fun onUploadSuccess(properties: HashMap<*, *>) {
        reportEvent("EVENT_INFRA_LOGZ_UPLOAD_SUCCESS", properties)
    }

    override fun onUploadFail(properties: HashMap<*, *>) {
        reportEvent("EVENT_INFRA_LOGZ_UPLOAD_FAIL", properties)
    }

    companion object
}
