/*
 * Each event builds a JSON object and sends its text to RDSAgent under a fixed event id. The three
 * public methods share post, which picks the RDSAgent overload according to whether a context is
 * given. A null id becomes 0 and a null url or message becomes an empty string, so each label
 * always carries all of its keys.
 */
package com.zentezo.component.fdogsdk.rds

import android.content.Context
import com.dorvinia.cylavik.rds.RDSAgent
import org.json.JSONObject

/**
 * RDS events of the update SDK: the dialog/upload status of an update, the config request and the
 * update status report. Each goes to RDSAgent as a JSON label.
 */
object FDogRdsEvent {
    private const val EVENT_FDOG_STATUS = "EVENT_SUPPORT_FDOG_STATUS"
    private const val EVENT_FDOG_GET_CONFIG = "EVENT_SUPPORT_FDOG_GET_CONFIG"
    private const val EVENT_FDOG_UPDATE_STATUS = "EVENT_SUPPORT_FDOG_UPDATE_STATUS"

    @JvmStatic
    fun postStatus(context: Context?, id: Long?, status: Int, errMsg: String?) {
        post(context, EVENT_FDOG_STATUS, JSONObject().apply {
            put("id", id ?: 0L)
            put("status", status)
            put("errMsg", errMsg.orEmpty())
        })
    }

    @JvmStatic
    fun postGetConfig(context: Context?, url: String?, result: Int, id: Long?, errMsg: String?) {
        post(context, EVENT_FDOG_GET_CONFIG, JSONObject().apply {
            put("url", url.orEmpty())
            put("result", result)
            put("id", id ?: 0L)
            put("errMsg", errMsg.orEmpty())
        })
    }

    @JvmStatic
    fun postUpdateStatus(context: Context?, url: String?, result: Int, id: Long?, errMsg: String?) {
        post(context, EVENT_FDOG_UPDATE_STATUS, JSONObject().apply {
            put("url", url.orEmpty())
            put("result", result)
            put("id", id ?: 0L)
            put("errMsg", errMsg.orEmpty())
        })
    }

    /**
     * Without a context, the context-free overload is called; with one, the four-argument overload
     * is called with 0 as its last argument.
     */
    private fun post(context: Context?, eventId: String, json: JSONObject) {
        if (context == null) {
            RDSAgent.postEvent(eventId, json.toString())
        } else {
            RDSAgent.postEvent(context, eventId, json.toString(), 0)
        }
    }
}
