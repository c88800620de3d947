/*
 * Uploads one file handed over by Logan's send machinery. It picks an upload url by type unless
 * one is given, reads the whole file through the content resolver, and posts it with a
 * rate-limited body over the shared OkHttp client. On success the path is marked uploaded in
 * LoganUFileDao and Logan is told. On failure the file is added to CACHE_SET. In both cases the
 * upload listener and then the task state callback get the result, with the token passed on as the
 * sync id.
 */
package com.dorvinia.cylavik.lzlogan.upload

import android.content.Context
import android.net.Uri
import com.dianping.logan.Logan
import com.dianping.logan.send.SendLogRunnable
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.upload.http.RateLimitedRequestBody
import com.dorvinia.cylavik.lzlogan.upload.task.base.UploadItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Collections
import java.util.UUID

/**
 * Sends one log file that the log engine hands out: builds the upload url for its type (1 a Logz
 * log, 2 an sdk file, 4 a salvaged file), posts the file, and tells the task callback and the
 * upload listener. A failed file is kept in CACHE_SET for the retry on network restore.
 */
class RealSendRunnable(context: Context) : SendLogRunnable(context) {

    override fun sendLog(context: Context, sendType: Int, logId: String?, uri: Uri, url: String?, timeout: Int, token: String?, attachJson: String?) {
        val syncId = token
        val path = if (sendType == 1) uri.toString() else uri.path ?: ""
        val name = logId ?: File(path).name
        val uploadUrl = url ?: when (sendType) {
            1 -> HttpPostUrlBuilder.buildLogUploadUrl(context, uri, name, syncId, name)
            4 -> HttpPostUrlBuilder.buildWalrusUploadUrl(File(path), name, syncId ?: "")
            else -> HttpPostUrlBuilder.buildThirdUploadUrl(File(path), name, syncId)
        }
        // A fresh id for each attempt ties the start event to its later success or failure event.
        val tId = UUID.randomUUID().toString()
        val listener = Logz.getGlobalUploadListener()
        listener.onLogUploadStart(tId, sendType, uploadUrl, path)
        var error: String? = null
        try {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            if (uploadUrl.isEmpty() || bytes == null) {
                error = "file can't be read"
            } else if (!LogSendHelper.isNetworkConnected()) {
                error = "no network"
            } else {
                val body = RateLimitedRequestBody(bytes.toRequestBody("application/octet-stream".toMediaType()), 512 * 1024L)
                OkHttpPostRunnable.client.newCall(Request.Builder().url(uploadUrl).post(body).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        error = "http ${response.code}"
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, a read failure included, counts as a failed upload, and its text
            // becomes the error.
            error = e.toString()
        }
        if (error == null) {
            LoganUFileDao.getInstance(context).markUploaded(path)
            Logan.h(name, path)
            listener.onLogUploadSuccess(tId, sendType, uploadUrl, path)
        } else {
            CACHE_SET.add(UploadItem(path, name))
            listener.onLogUploadFailure(tId, sendType, uploadUrl, path, error)
        }
        // This runs for both outcomes; FileSalvageUTask sets it before handing its zip to Logan.
        taskStateCallback?.onFinish(error == null, syncId)
    }

    companion object {
        /**
         * The set is synchronized and keeps insertion order. Because UploadItem is a data class,
         * the same path and name are held only once.
         */
        @JvmField
        val CACHE_SET: MutableSet<UploadItem> = Collections.synchronizedSet(LinkedHashSet())
    }
}
