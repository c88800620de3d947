/*
 * Asks the token host for a task's upload session voucher and turns the transport response into a
 * SessionVoucherResult. The body names one resource and its access modifier. The result takes the
 * answer's code, cost and message; a 200 body is parsed into the session, and an error body
 * becomes the message.
 */
package com.zentezo.itnet.upload.policy

import com.google.gson.Gson
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import com.zentezo.component.itnet.upload.common.UploadApi
import com.zentezo.itnet.upload.common.UploadTask
import com.zentezo.itnet.upload.model.SessionVoucher
import com.zentezo.itnet.upload.model.SessionVoucherResult
import com.zentezo.itnet.upload.model.UploadConfig
import com.zentezo.itnet.upload.transport.IRequest
import com.zentezo.itnet.upload.transport.TransportManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * Applies for a task's session voucher at the first token host: the file's remote name (under
 * the target directory) and access go out as JSON; a 200 answer is the voucher.
 */
class SessionVoucherRequester {
    private val tag = TAGUtils.TAG_UPLOAD + ".SessionVoucherRequester"

    fun requestVoucher(config: UploadConfig, task: UploadTask): SessionVoucherResult {
        val fileName = task.fileInfo?.fileName ?: ""
        val dir = task.targetDir
        // For file "a.png", targetDir "img" and "img/" both give "img/a.png", and a null or empty
        // dir gives "a.png".
        val resource = when {
            dir.isNullOrEmpty() -> fileName
            dir.endsWith("/") -> "$dir$fileName"
            else -> "$dir/$fileName"
        }
        // The access control's enum name goes out lowercased; org.json drops a key whose value is
        // null, so a task without access control sends only resource.
        val json = JSONObject()
            .put("accessModifier", task.accessControl?.name?.lowercase())
            .put("resource", JSONArray(listOf(resource)))
        val request = object : IRequest {
            override val method = IRequest.Method.POST
            override val url = UploadApi.getToken(config.defaultHosts)
            override val headers = mapOf(
                "appId" to config.appId,
                "hostApp" to (config.hostAPP ?: ""),
                "deviceId" to config.deviceId,
                "x-flow-source" to "ITNet-Upload"
            )
            override val body = json.toString().toByteArray(Charsets.UTF_8)
            override val contentType = "application/json;charset=UTF-8"
        }
        val response = TransportManager.transport().request(request, null)
        val result = SessionVoucherResult()
        result.code = response.code
        result.cost = response.elapsed
        result.msg = response.message
        val text = response.body?.toString(Charsets.UTF_8) ?: ""
        try {
            if (response.code == 200) {
                result.session = Gson().fromJson(text, SessionVoucher::class.java)
            } else if (text.isNotEmpty()) {
                val error = JSONObject(text)
                result.msg = error.optString("code") + ":" + error.optString("message")
            }
        } catch (e: Exception) {
            result.code = -1
            result.msg = e.message
        }
        LogUtils.info(tag, "requestVoucher() taskId=${task.taskId}, code=${result.code}")
        return result
    }
}
