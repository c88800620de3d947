/*
 * Runs one pre-parse request: find the parser for the animation type, turn the resource into a
 * local file through RequestDispatcher, then let the parser inspect that file. Every outcome is
 * logged, reported as a success or failure event under one trace id, and passed to the caller's
 * callback; results after the parser lookup go through a wrapper that posts them via
 * MainThreadUtil.runOnMainThread. Each step starts from the previous step's callback, and
 * parseDuration in the reports is always measured from the start of preparse, so it includes the
 * download time.
 */
package com.zentezo.walrus.preparse

import android.content.Context
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimPreparseCallback
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationPreparseModel
import com.zentezo.walrus.bridge.service.IAnimPreparser
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.request.RequestDispatcher
import com.zentezo.walrus.request.WalrusRequest
import com.zentezo.walrus.response.WalrusResponse
import java.io.File
import java.util.UUID
internal class WalrusAnimationPreparseManager {

    companion object {
        private const val TAG = "WalrusPreparseManager"

        /**
         * 预解析错误码
         */
        object ErrorCode {
            /**
             * Codes for failures raised here; failures coming from a parser keep the parser's own
             * code in both the report and the callback.
             */
            const val PREPARSE_RULE_NOT_FOUND = 20002
            const val PREPARSE_EXCEPTION = 20004
            const val PREPARSE_RESOURCE_ERROR = 20005
        }
    }

    /**
     * 预解析入口方法
     *
     * @param context Android上下文
     * @param resource 资源URL
     * @param animType 动画类型
     * @param customWidth 自定义预期宽度（仅限图片类型）
     * @param customHeight 自定义预期高度（仅限图片类型）
     * @param callback 预解析回调
     */
    fun preparse(
        context: Context,
        resource: String,
        animType: WalrusAnimType,
        customWidth: Int,
        customHeight: Int,
        callback: WalrusAnimPreparseCallback
    ) {
        // Taken once per request and subtracted in every report, e.g. a start at 1000 ms and a
        // parser success at 1450 ms gives parseDuration 450, download included.
        val startTime = System.currentTimeMillis()
        // A fresh UUID per call ties this request's log lines and its success or failure event
        // together.
        val traceID = UUID.randomUUID().toString()

        WalrusLog.i(TAG, "=== Pre-parse Request Start ===")
        WalrusLog.i(TAG, "traceID: $traceID")
        WalrusLog.i(TAG, "resource: $resource")
        WalrusLog.i(TAG, "animType: $animType")
        WalrusLog.i(TAG, "customSize: ${customWidth}x${customHeight}")

        // 1. 使用工厂类获取解析器
        val parser = WalrusAnimParserFactory.getParser(animType)
        // This early error is delivered straight on the calling thread, not through
        // wrapMainThreadCallback, and no download is attempted.
        if (parser == null) {
            WalrusLog.e(TAG, "preparse: parser not found for animType=$animType")
            reportPreparseFailure(
                animType, resource,
                ErrorCode.PREPARSE_RULE_NOT_FOUND,
                "Parser not found for animType: $animType",
                System.currentTimeMillis() - startTime,
                traceID
            )
            callback.onError(ErrorCode.PREPARSE_RULE_NOT_FOUND, "Parser not found")
            return
        }

        // 2. 先将 resource 转换为 file
        convertResource(context, resource) { file, errorMessage ->
            val mainCallback = wrapMainThreadCallback(callback)
            // The wrapper is built inside the download callback, so both the resource error below
            // and every parser result reach the caller through runOnMainThread.
            if (file != null) {
                // 3. 调用 doPreparse 进行实际解析
                doPreparse(context, file, parser, animType, resource, startTime, traceID, mainCallback)
            } else {
                WalrusLog.e(TAG, "preparse: resource convert failed, error=$errorMessage")
                val parseDuration = System.currentTimeMillis() - startTime
                reportPreparseFailure(
                    animType, resource,
                    ErrorCode.PREPARSE_RESOURCE_ERROR,
                    errorMessage ?: "Resource download failed",
                    parseDuration,
                    traceID
                )
                // The fallback text is used only when convertResource passed no message; the same
                // text goes into the report and the callback.
                mainCallback.onError(ErrorCode.PREPARSE_RESOURCE_ERROR, errorMessage ?: "Resource download failed")
            }
        }
    }

    /**
     * 将 resource 转换为 file
     */
    private fun convertResource(
        context: Context,
        resource: String,
        resultHandler: (file: File?, errorMessage: String?) -> Unit
    ) {
        // A new WalrusRequest is built per call from the context and resource string;
        // RequestDispatcher answers through onSuccess or onError below, each of which calls
        // resultHandler once.
        val build = WalrusRequest(context, resource)
        // 转换资源结果回调
        RequestDispatcher.dispatch(build, object : RequestDispatcher.RequestDispatcherResult {
            override fun onSuccess(result: WalrusResponse) {
                val file = result.file
                // A success without a file, or with a path that no longer exists on disk, is
                // treated as a failure with a fixed message, so doPreparse only ever receives an
                // existing file.
                if (file != null && file.exists()) {
                    WalrusLog.i(TAG,
                        "convertResource success: file=${file.absolutePath}"
                    )
                    resultHandler(file, null)
                } else {
                    WalrusLog.e(TAG, "convertResource: file is null or not exists")
                    resultHandler(null, "Resource file is invalid")
                }
            }

            override fun onError(message: String) {
                WalrusLog.e(TAG, "convertResource error: $message")
                resultHandler(null, message)
            }
        })
    }

    /**
     * 执行实际的预解析
     */
    private fun doPreparse(
        context: Context,
        localFile: File,
        preparser: IAnimPreparser,
        animType: WalrusAnimType,
        resource: String,
        startTime: Long,
        traceID: String,
        callback: WalrusAnimPreparseCallback
    ) {
        // Only exceptions thrown synchronously by preparser.preparse are caught here; errors the
        // parser reports later arrive through onError with its own code.
        try {
            // 调用插件的预解析接口，所有结果通过 callback 返回
            preparser.preparse(context, localFile, object : WalrusAnimPreparseCallback {
                // Each parser result is reported once, then forwarded unchanged to the wrapped
                // callback.
                override fun onSuccess(preparseModel: WalrusAnimationPreparseModel) {
                    val parseDuration = System.currentTimeMillis() - startTime
                    WalrusLog.i(TAG,
                        "preparse success: width=${preparseModel.width}, height=${preparseModel.height}, estimatedMemorySize=${preparseModel.estimatedMemorySize}, parseDuration=${parseDuration}ms"
                    )

                    // 埋点成功事件
                    reportPreparseSuccess(animType, preparseModel, resource, parseDuration, traceID)
                    callback.onSuccess(preparseModel)
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    val parseDuration = System.currentTimeMillis() - startTime
                    WalrusLog.e(TAG, "preparse error: code=$errorCode, message=$errorMessage")

                    // 埋点失败事件
                    reportPreparseFailure(animType, resource, errorCode, errorMessage, parseDuration, traceID)
                    callback.onError(errorCode, errorMessage)
                }
            })
        } catch (e: Exception) {
            val parseDuration = System.currentTimeMillis() - startTime
            WalrusLog.e(TAG, "preparse exception: ${e.message}")

            // 埋点异常事件
            reportPreparseFailure(
                animType, resource,
                ErrorCode.PREPARSE_EXCEPTION,
                e.message,
                parseDuration,
                traceID
            )
            // callback is already wrapped by wrapMainThreadCallback in preparse, so results are
            // delivered on the main thread.
            callback.onError(ErrorCode.PREPARSE_EXCEPTION, e.message)
        }
    }

    /**
     * 埋点上报 - 预解析成功
     */
    private fun reportPreparseSuccess(
        animType: WalrusAnimType,
        preparseModel: WalrusAnimationPreparseModel,
        resource: String,
        parseDuration: Long,
        traceID: String
    ) {
        val dataMap = mutableMapOf<String, Any?>(
            "animType" to animType.type,
            "resource" to resource,
            "parseDuration" to parseDuration,
            "width" to preparseModel.width,
            "height" to preparseModel.height,
            "frameCount" to preparseModel.frameCount,
            "fps" to preparseModel.fps,
            "duration" to preparseModel.duration,
            "estimatedMemorySize" to preparseModel.estimatedMemorySize,
            "traceID" to traceID
        )
        WalrusReportUtils.reportEvent("EVENT_WALRUS_PREPARSE_SUCCESS", dataMap)
    }

    /**
     * 埋点上报 - 预解析失败
     */
    private fun reportPreparseFailure(
        animType: WalrusAnimType,
        resource: String,
        errorCode: Int,
        errorMessage: String?,
        parseDuration: Long,
        traceID: String
    ) {
        // dataMap is typed Any?, so a null errorMessage is passed to WalrusReportUtils as it is.
        val dataMap = mutableMapOf<String, Any?>(
            "animType" to animType.type,
            "resource" to resource,
            "errorCode" to errorCode,
            "errorMessage" to errorMessage,
            "parseDuration" to parseDuration,
            "traceID" to traceID
        )
        WalrusReportUtils.reportEvent("EVENT_WALRUS_PREPARSE_FAIL", dataMap)
    }

    /**
     * 主线程回调包装
     */
    private fun wrapMainThreadCallback(callback: WalrusAnimPreparseCallback): WalrusAnimPreparseCallback {
        // Each result is posted through MainThreadUtil.runOnMainThread instead of calling the
        // original callback directly; the wrapper adds no other logic.
        return object : WalrusAnimPreparseCallback {
            override fun onSuccess(preparseModel: WalrusAnimationPreparseModel) {
                MainThreadUtil.runOnMainThread {
                    callback.onSuccess(preparseModel)
                }
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                MainThreadUtil.runOnMainThread {
                    callback.onError(errorCode, errorMessage)
                }
            }
        }
    }
}
