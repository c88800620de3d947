/*
 * Requests an upload session voucher from a token endpoint before a file is uploaded. applyUpload
 * builds a JSON body with the resource path (target directory joined with a file name) and access
 * modifier, posts it through UploadDispatcher with app and device headers, and passes any
 * HttpResponse to parseResponse. parseResponse turns a 200 body into a SessionVoucher with Gson,
 * while other statuses and exceptions go through reportTokenError. reportTokenError sends URL
 * parts, headers and a shortened body to UploadRds. Failures are written into the returned
 * SessionVoucherResult as code, message and cost, and each method is bracketed by MethodTracer.i/o
 * with a matching id.
 */
package com.zentezo.component.itnet.upload.policy

import com.google.gson.Gson
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.utils.ExceptionMapper
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import com.zentezo.component.itnet.upload.common.UploadApi
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.model.SessionVoucher
import com.zentezo.component.itnet.upload.model.SessionVoucherResult
import com.zentezo.component.itnet.upload.model.UploadConfig
import com.zentezo.component.itnet.upload.rds.UploadRds
import com.zentezo.component.itnet.upload.transport.UploadDispatcher
import com.zentezo.component.itnet.upload.transport.requestBody.PostRequestBody
import com.zentezo.component.itnet.upload.utils.FileUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.BufferedSink
import org.json.JSONArray
import org.json.JSONObject
import java.net.URI

class UploadVoucher {

    companion object {
        private val TAG = "$tag.UploadVoucher"
    }

    /**
     * A non-blank customFileName takes priority; otherwise the name comes from fileInfo, and is an
     * empty string when fileInfo is still null.
     */
    private fun getVoucherFileName(task: UploadTask): String {
        MethodTracer.i(77366)
        val customFileName = task.customFileName
        val finalFileName = customFileName

        if (!finalFileName.isNullOrBlank()) {
            return finalFileName.also { MethodTracer.o(77366) }
        }

        val fileName = task.fileInfo?.fileName ?: ""
        return fileName.also {
            MethodTracer.o(77366)
        }
    }


    /**
     * The result code starts as the HTTP status and cost is measured from startTime. A non-200
     * body is read as a JSON error object whose msg becomes "code:message", so
     * {"code":"E1","message":"bad"} gives "E1:bad". Anything that throws sets code to -1.
     */
    private suspend fun parseResponse(
        task: UploadTask,
        config: UploadConfig,
        response: HttpResponse,
        startTime: Long,
        taskId: String,
        requestUrl: String
    ): SessionVoucherResult {
        MethodTracer.i(77369)
        val result = SessionVoucherResult()
        result.code = response.statusCode
        result.cost = System.currentTimeMillis() - startTime
        try {
            // A null body becomes "", which Gson can parse on a 200 but which makes JSONObject
            // throw on any other status, landing in the catch with code -1.
            val responseBody: String = response.getBodyAsText() ?: ""

            if (response.statusCode == 200) {
                result.session = Gson().fromJson<SessionVoucher>(
                    responseBody,
                    SessionVoucher::class.java
                )
            } else {
                val jsonResult = JSONObject(responseBody)
                val msg = jsonResult.optString("code") + ":" + jsonResult.optString("message")
                result.msg = msg
                // Reached only when the error body parsed as JSON; a non-JSON error body skips
                // hostReorder and goes to the catch instead.
                config.hostReorder()
                //token 是要上报的
                reportTokenError(
                    config = config,
                    task,
                    "UploadVoucher.parseResponse",
                    response.statusCode.toString(),
                    msg,
                    result.cost,
                    requestUrl,
                    httpResponse = response
                )

            }
        } catch (e: Exception) {
            // Replaces the HTTP status, so callers can tell a failure while reading or parsing the
            // response from a status sent by the server.
            result.code = -1
            val msg = e.message ?: "Unknown parsing error"

            result.msg = msg
            LogUtils.error(TAG, "parseResponse() Error: $msg")

            //token 是要上报的
            reportTokenError(
                config = config,
                task,
                errDomain = "UploadVoucher.parseResponse.catch",
                errCode = result.code.toString(),
                msg,
                result.cost,
                requestUrl,
                throwable = e,
                httpResponse = response
            )
        }
        // fileSystem logs as null whenever no session was parsed.
        LogUtils.info(TAG, "response taskId=$taskId, code=${response.statusCode}, system=${result.session?.fileSystem}")
        return result.also {
            MethodTracer.o(77369)
        }
    }

    /**
     * The reported code comes first from ExceptionMapper when a throwable is given, then from the
     * HTTP status, and only then from errCode. So the "0" and "-1" passed by applyUpload are
     * replaced by the mapped code. The message prefers httpResponse.message over errMsg.
     */
    private suspend fun reportTokenError(
        config: UploadConfig,
        task: UploadTask,
        errDomain: String?,
        errCode: String?,
        errMsg: String?,
        cost: Long,
        requestUrl: String?,
        throwable: Throwable? = null,
        httpResponse: HttpResponse? = null
    ) {
        MethodTracer.i(77367)
        var serverHost: String? = null
        var requestPath: String? = null
        var requestProtocol: String? = null

        // 从 requestUrl 解析基础 URL 信息
        if (requestUrl != null) {
            // A URL that URI cannot parse leaves host, path and scheme null and only logs a
            // warning, so the report is still sent.
            try {
                val uri = URI(requestUrl)
                serverHost = uri.host
                requestPath = uri.path
                requestProtocol = uri.scheme
            } catch (e: Exception) {
                LogUtils.warn(TAG, "Failed to parse URL for error reporting: $requestUrl", e)
            }
        }

        // 从 httpResponse 提取详细信息
        var responseHeaders: String? = null
        var responseBody: String? = null

        // Each header entry is written as key=value and the entries are joined with ";". The body
        // is cut to 500 characters before trimming, so the reported body never exceeds that
        // length.
        try {
            if (httpResponse != null) {
                // 提取响应头
                responseHeaders = httpResponse.headersMultimap?.entries?.map { "${it.key}=${it.value}" }?.joinToString(";")

                // 提取响应体前500字符
                responseBody = httpResponse.getBodyAsText()?.take(500)?.trim()
            }
        } catch (e: Exception) {
            LogUtils.warn(TAG, "Failed to get headers/body for error reporting", e)
        }
        val reportErrMsg = httpResponse?.message ?: errMsg
        // The chain mixes an Int status with String codes, so it is converted with toString when
        // reported.
        val reportErrCode = throwable?.let { ExceptionMapper.mapExceptionToCode(it) } ?: httpResponse?.statusCode ?: errCode
        UploadRds.reportUploadErrorEvent(
            appId = config.appId,
            hostApp = config.hostAPP,
            errDomain = errDomain ?: "",
            errCode = reportErrCode.toString(),
            errMsg = reportErrMsg,
            stage = 0,
            url = requestUrl,
            domain = serverHost,
            path = requestPath,
            scheme = requestProtocol,
            // 使用提取的 responseBody
            errBody = responseBody,
            // 使用提取的 responseHeaders
            errRespHeader = responseHeaders,
            uploadId = task.uploadId,
            taskId = task.taskId,
            part = null,
            // 上传时长（使用 cost）
            cost = cost,
            partCount = null,
            uploadedPartCount = null,
            dataSize = task.fileInfo?.fileSize,
            uploadSize = null,
            localFileName = task.fileInfo?.getLocalFilePath(),
            remoteFileName = null
        )
        MethodTracer.o(77367)
    }

    /**
     * The URL, headers and body are assembled first, then the request is run. The outcome is
     * either the parsed response or a failure recorded in place on the default result.
     */
    internal suspend fun applyUpload(config: UploadConfig, task: UploadTask): SessionVoucherResult {
        MethodTracer.i(77368)
        LogUtils.info(
            TAG,
            "applyUpload() appId=${config.appId}, deviceId=${config.deviceId}, taskId=${task.taskId}"
        )
        // Taken before the request is built, so every reported cost includes build time as well as
        // network time.
        val startTime = System.currentTimeMillis()
        val resources = ArrayList<String>()
        // A var because a successful exchange replaces it with parseResponse's result. If the
        // dispatcher succeeds with something other than HttpResponse, this default object is
        // returned unchanged.
        var result: SessionVoucherResult = SessionVoucherResult()
        var requestUrl: String = ""
        val fileName = getVoucherFileName(task)
        val targetDir = task.targetDir
        // Without a target directory the resource is just the file name, and fileInfo is not
        // resolved here.
        if (targetDir.isNullOrEmpty()) {
            resources.add(fileName)
            LogUtils.info(TAG, "applyUpload fileName=$fileName")
        } else {
            // Resolves fileInfo, preferring localResUri over localResPath, so error reports can
            // include the file size and local path.
            if (task.fileInfo == null) {
                val localResUri = task.localResUri
                task.fileInfo = if (localResUri != null) {
                    FileUtils.getFileInfo(ApplicationUtils.context, localResUri, task.contentType)
                } else {
                    FileUtils.getFileInfo(ApplicationUtils.context, task.localResPath ?: "", task.contentType)
                }
            }
            // Inserts a slash only when one is missing: targetDir "img" or "img/" with fileName
            // "a.png" both give "img/a.png".
            val voucherFileName = if (!targetDir.endsWith("/")) {
                "$targetDir/$fileName"
            } else {
                "$targetDir$fileName"
            }
            resources.add(voucherFileName)
            LogUtils.info(TAG, "applyUpload pathd=$voucherFileName")
        }
        val header = mapOf(
            "appId" to config.appId,
            "hostApp" to (config.hostAPP ?: ""),
            "deviceId" to config.deviceId,
            "x-flow-source" to "ITNet-Upload"
        )

        val body = JSONObject().apply {
            // The access control's name is sent in lower case. When accessControl is null the
            // value is null, and org.json's put then leaves the key out.
            put("accessModifier", task.accessControl?.name?.lowercase())
            put("resource", JSONArray(resources))
        }
        val contentType = "application/json;charset=UTF-8".toMediaTypeOrNull()
        val requestBody = PostRequestBody.create(contentType, body.toString())
        requestUrl = UploadApi.getToken(config.defaultHosts)
        // The flag is added only when getVoucherFileName would have chosen the custom name.
        if (!task.customFileName.isNullOrBlank()) {
            requestUrl = requestUrl + "&customFileName=true"
        }
        // CustomRequestBody gets its content type, bytes and length lazily from the
        // PostRequestBody built above.
        val itRequest = HttpRequest.Builder().url(url = requestUrl)
            .addHeaders(header)
            .setProperty("requestType", "UPLOAD_HTTP")
            .chains(UploadDispatcher.getChain(config.appId, config.hostAPP))
            .method(
                HttpRequest.Method.Post(
                    RequestBody.CustomRequestBody(
                        { requestBody.contentType().toString() },
                        { bs: BufferedSink -> requestBody.writeTo(bs) },
                        { requestBody.contentLength() }
                    )
                )
            )

        try {
            val httpRequest = itRequest.build()
            // execute returns a Result. onSuccess parses only an HttpResponse, and onFailure
            // covers transport errors.
            UploadDispatcher.execute(httpRequest).onSuccess { response ->
                if (response is HttpResponse) {
                    LogUtils.info(
                        TAG,
                        "applyUpload() success code=${response.statusCode}, taskId=${task.taskId}"
                    )
                    result = parseResponse(
                        task = task,
                        config = config,
                        response = response,
                        startTime = startTime,
                        taskId = task.taskId,
                        requestUrl = requestUrl
                    )
                }
            }.onFailure { throwable ->
                val msg = "${throwable::class.java.name}:${throwable.message}"
                LogUtils.error(TAG, "applyUpload() failure, taskId=${task.taskId}, error=$msg")
                // Code 0 marks a transport failure, unlike -1 for a response that could not be
                // read and the real HTTP codes.
                result.code = 0
                result.msg = msg
                result.cost = System.currentTimeMillis() - startTime
                reportTokenError(
                    config,
                    task,
                    errDomain = "UploadVoucher.applyUpload.onFailure",
                    errCode = "0",
                    msg,
                    result.cost,
                    requestUrl,
                    throwable,
                    null
                )
            }
        } catch (e: Exception) {
            // Catches exceptions from build() and any thrown inside the onSuccess or onFailure
            // blocks. These are recorded with code 0, like transport failures.
            LogUtils.error("$TAG applyUpload() Exception:", e)
            val msg = "${e::class.java.name}:${e.message}"
            result.code = 0
            result.msg = msg
            result.cost = System.currentTimeMillis() - startTime
            reportTokenError(
                config,
                task,
                errDomain = "UploadVoucher.applyUpload.catch",
                errCode = "-1",
                msg,
                result.cost,
                requestUrl,
                e,
                null
            )
        }
        return result.also {
            MethodTracer.o(77368)
        }
    }
}
