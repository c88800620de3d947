/*
 * Sends a room's compensation query as one JSON POST per configured host and routes each host's
 * parsed message list to a PushCompensationCallback. All requests in a round share one body and
 * one check key. That key's CheckRequestInfo takes the host count as its failure limit. Calls and
 * check entries live in inherited state guarded by lock, and cancel clears both. setHosts must be
 * called first, because with no hosts a request is only logged and dropped.
 */
package com.dorvinia.cylavik.liveinteractive.itnetpush

import com.dorvinia.cylavik.audio.AVLog
import com.dorvinia.cylavik.liveinteractive.utils.HttpClientHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 *  用来接收推送消息的 server
 */
class PushCompensationDispatcherServer internal constructor() : BasePushHttpRequest() {
    internal val tag3 = "PushCompensationDispatcherServer"
    private val notificationGetPath = "/get/notification" // 获取推送列表
    private val notificationPushPath = "/push/notification" // 推送

    private var hosts: List<String> = emptyList()

    fun setHosts(hosts: List<String>) {
        this.hosts = hosts
    }

    /**
     * Asks every host at once for the room's messages produced after lastProduceTs; each host's
     * answer is handed to the callback (the center drops what it already has). Failures are
     * counted against the number of hosts.
     */
    fun requestCompensation(
        appId: String, type: Int, lastProduceTs: String, userInfo: String, logId: String,
        callback: PushCompensationCallback
    ) {
        // Reads hosts once, so the empty check and the loop see the same list even if setHosts
        // runs in between.
        val targets = hosts
        if (targets.isEmpty()) {
            AVLog.error(tag3, "requestCompensation. no host. logId=$logId")
            return
        }
        val body = JSONObject().apply {
            put("appId", appId)
            put("type", type)
            put("lastProduceTs", lastProduceTs)
            put("userInfo", userInfo)
            put("logId", logId)
        }.toString()
        // nanoTime keeps keys distinct when two rounds share a logId.
        val checkKey = "$logId-${System.nanoTime()}"
        val resultCallback = RequestNotificationResultCallback(this) { list ->
            callback.onCompensationCallback(PushCompensationResult(0, null, list))
        }
        synchronized(lock) {
            startTime = System.currentTimeMillis()
            // The entry is registered before any call is enqueued, so no answer can arrive before
            // its entry exists.
            checkRequestInfoMap[checkKey] = CheckRequestInfo(failedMaxCount = targets.size)
            for (host in targets) {
                // trimEnd drops trailing slashes, so "host/" becomes "host/get/notification"
                // rather than "host//get/notification".
                val request = Request.Builder()
                    .url(host.trimEnd('/') + notificationGetPath)
                    .tag(checkKey)
                    .post(body.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull()))
                    .build()
                val call = HttpClientHelper.getInstance().client.newCall(request)
                calls.add(call)
                call.enqueue(PushRequestCallback(this, call, logId, resultCallback))
            }
        }
    }

    /** Cancels the requests under way; their answers are dropped. */
    fun cancel() {
        synchronized(lock) {
            for (call in calls) {
                call.cancel()
            }
            calls.clear()
            checkRequestInfoMap.clear()
        }
    }
}
