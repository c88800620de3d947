/*
 * Builds the query-string URLs for four endpoints of the log service: checking for log commands,
 * uploading a File, uploading content behind a Uri, and sync reporting. Each builder reads
 * identity values from Logz and device info from SystemInfoUtils and Build, picks the host on each
 * call from the debug-mode flag, and appends parameters in a fixed order. Values are appended as
 * they are. For each exception a builder catches, and for a missing file, the builder returns an
 * empty string, so callers must treat "" as failure.
 */
package com.dorvinia.cylavik.lzlogan.upload

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.zentezo.component.basetool.env.Environments
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils
import com.dorvinia.cylavik.lzlogan.utils.MD5BuilderUtils
import com.dorvinia.cylavik.lzlogan.utils.SystemInfoUtils
import java.io.File
import java.io.IOException

object HttpPostUrlBuilder {
    /**
     * Host used outside debug mode; it is public and mutable and is read again on every build
     * through currentHost().
     */
    var baseUrl: String = "https://logs.example"
    /**
     * Host used while Environments.isFlashDebugMode() returns true.
     */
    var debugBaseUrl: String = "https://logs.example"

    /**
     * Appended only in debug mode, and only by the check-command, file, Uri and Walrus builders;
     * the sync report URL never gets it.
     */
    private val debugSuffix = run {
        return@run "&flash_debug_model_enable=true"
    }

    private fun checkLogCmdEndpoint(): String = "${currentHost()}/check_log_cmd"
    private fun thirdUploadEndpoint(): String = "${currentHost()}/log_third_upload"
    private fun logUploadEndpoint(): String = "${currentHost()}/log_upload"
    private fun syncReportEndpoint(): String = "${currentHost()}/log_sync_report"

    /**
     * Because the host is chosen per call, changing baseUrl, debugBaseUrl or the debug mode
     * affects the next URL built but not URLs already returned.
     */
    private fun currentHost(): String {
        return if (Environments.isFlashDebugMode()) debugBaseUrl else baseUrl
    }

    fun buildCheckLogCmdUrl(
        timeStamp: Long,
    ): String {
        val style = 1
        val logzVersion = "3.7.1"
        return try {
            val url = StringBuilder(checkLogCmdEndpoint()).apply {
                append("?deviceId=").append(Logz.getDeviceId())
                append("&userId=").append(Logz.getUserId())
                append("&platform=").append("android")
                // TextUtils.isEmpty treats null and "" alike, so an app id that is missing or
                // empty is sent as 0; the other builders follow the same rule.
                append("&appId=").append(if (TextUtils.isEmpty(Logz.getAppId())) "0" else Logz.getAppId())
                append("&appVer=").append(SystemInfoUtils.getVersionName(Logz.getContext()))
                append("&timestamp=").append(timeStamp)
                append("&bizId=").append(Logz.getBizld())
                append("&style=").append(style)
                append("&logZVersion=").append(logzVersion)
                if (Environments.isFlashDebugMode()) {
                    append(debugSuffix)
                }
            }
            url.toString()
        } catch (e: Exception) {
            Logz.e(e.toString())
            ""
        }
    }

    fun buildThirdUploadUrl(
        logFile: File,
        tag: String,
        syncId: String?,
    ): String {
        // Type 2 tells this request apart from buildWalrusUploadUrl, which uses the same endpoint
        // with type 4.
        val type = 2
        return try {
            // A missing file gives an empty string before its md5 is requested.
            if (logFile.exists().not()) {
                ""
            } else {
                val url = StringBuilder(thirdUploadEndpoint()).apply {
                    append("?deviceId=").append(Logz.getDeviceId())
                    append("&name=").append(logFile.name)
                    append("&userId=").append(Logz.getUserId())
                    append("&tag=").append(tag)
                    append("&appVer=").append(SystemInfoUtils.getVersionName(Logz.getContext()))
                    append("&systemVer=").append(Build.VERSION.RELEASE)
                    append("&platform=android")
                    append("&appId=").append(if (TextUtils.isEmpty(Logz.getAppId())) "0" else Logz.getAppId())
                    append("&md5=").append(MD5BuilderUtils.digestFile(logFile))
                    append("&bizId=").append(Logz.getBizld())
                    append("&type=").append(type)
                    // syncId is optional here; when it is null the parameter is left out entirely.
                    if (syncId != null) {
                        append("&syncId=").append(syncId)
                    }

                    // In debug mode the URL gets debug=1 followed by debugSuffix; otherwise it
                    // gets debug=0 only.
                    if (Environments.isFlashDebugMode()) {
                        append("&debug=1")
                        append(debugSuffix)
                    } else {
                        append("&debug=0")
                    }
                }
                url.toString()
            }
        } catch (e: IOException) {
            Logz.e(e.toString())
            ""
        }
    }

    fun buildLogUploadUrl(
        context: Context,
        logFile: Uri?,
        tag: String?,
        syncId: String?,
        name: String?,
    ): String {
        // A null Uri returns an empty string at once.
        logFile ?: return ""
        return try {
            if (FileDisposeUtils.canOpenUri(context, logFile).not()) {
                ""
            } else {
                // The content is opened through the ContentResolver and hashed first, so the md5
                // is ready before the URL is assembled.
                val inputStream = context.contentResolver.openInputStream(logFile)
                val md5 = MD5BuilderUtils.digestStream(inputStream)
                val url = StringBuilder(logUploadEndpoint()).apply {
                    append("?deviceId=").append(Logz.getDeviceId())
                    append("&phoneModel=").append(SystemInfoUtils.getDeviceModel())
                    append("&appVer=").append(SystemInfoUtils.getVersionName(context))
                    append("&systemVer=").append(Build.VERSION.RELEASE)
                    append("&platform=android")
                    // name is appended as given, so a null name is written as the text "null".
                    append("&name=").append(name)
                    append("&appId=").append(if (TextUtils.isEmpty(Logz.getAppId())) "0" else Logz.getAppId())
                    append("&md5=").append(md5)
                    append("&userId=").append(Logz.getUserId())
                    append("&bizId=").append(Logz.getBizld())
                    if (syncId != null) {
                        append("&syncId=").append(syncId)
                    }
                    if (Environments.isFlashDebugMode()) {
                        append("&debug=1")
                        append(debugSuffix)
                    } else {
                        append("&debug=0")
                    }
                }
                url.toString()
            }
        } catch (e: Exception) {
            Logz.e(e.toString())
            ""
        }
    }

    /**
     * Sends no file, md5, tag or syncId, and in debug mode it adds debug=1 without debugSuffix.
     */
    fun buildSyncReportUrl(): String {
        return try {
            val url = StringBuilder(syncReportEndpoint()).apply {
                append("?deviceId=").append(Logz.getDeviceId())
                append("&phoneModel=").append(SystemInfoUtils.getDeviceModel())
                append("&appVer=").append(SystemInfoUtils.getVersionName(Logz.getContext()))
                append("&systemVer=").append(Build.VERSION.RELEASE)
                append("&platform=android")
                append("&appId=").append(if (TextUtils.isEmpty(Logz.getAppId())) "0" else Logz.getAppId())
                append("&userId=").append(Logz.getUserId())
                append("&bizId=").append(Logz.getBizld())
                if (Environments.isFlashDebugMode()) {
                    append("&debug=1")
                } else {
                    append("&debug=0")
                }
            }
            url.toString()
        } catch (e: IOException) {
            Logz.e(e.toString())
            ""
        }
    }

    /**
     * Uses the same endpoint and leading parameters as buildThirdUploadUrl but with type 4; syncId
     * is required and always sent.
     */
    fun buildWalrusUploadUrl(
        walrusFile: File,
        tag: String,
        syncId: String,
    ): String {
        val type = 4
        return try {
            if (walrusFile.exists().not()) {
                ""
            } else {
                val url = StringBuilder(thirdUploadEndpoint()).apply {
                    append("?deviceId=").append(Logz.getDeviceId())
                    append("&name=").append(walrusFile.name)
                    append("&userId=").append(Logz.getUserId())
                    append("&tag=").append(tag)
                    append("&appVer=").append(SystemInfoUtils.getVersionName(Logz.getContext()))
                    append("&systemVer=").append(Build.VERSION.RELEASE)
                    append("&platform=android")
                    append("&appId=").append(if (TextUtils.isEmpty(Logz.getAppId())) "0" else Logz.getAppId())
                    append("&md5=").append(MD5BuilderUtils.digestFile(walrusFile))
                    append("&bizId=").append(Logz.getBizld())
                    append("&type=").append(type)
                }
                // syncId and the debug flag are added after the string is built, so the URL ends
                // the same way as the other upload URLs: …&type=4&syncId=abc&debug=0.
                val ret = url.toString() + "&syncId=${syncId}"
                if (Environments.isFlashDebugMode()) {
                    ret + "&debug=1${debugSuffix}"
                } else {
                    ret + "&debug=0"
                }
            }
        } catch (e: IOException) {
            Logz.e(e.toString())
            ""
        }
    }
}
