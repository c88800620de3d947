/*
 * Fetches the current scene type for one business ID. Each call builds its own IDL client from the
 * caller's header provider and sends a single request through DolphinNetHelper.commonRequest with
 * logging context. The response is turned into a DolphinSceneStatusModel, and its current scene
 * type is returned. Any failure other than cancellation is logged and rethrown as
 * DolphinErrorException carrying one fixed polling-failure code. The class holds no state between
 * calls.
 */
package com.zentezo.bizarch.dolphin.core.internal

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.api.model.DolphinErrorException
import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLRequestLogContext
import com.zentezo.bizarch.dolphin.api.net.DolphinNetHelper
import com.zentezo.bizarch.dolphin.base.report.DolphinCoreErrorCode
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.core.interfaces.IDolphinSceneStatusProvider
import com.zentezo.bizarch.dolphin.core.model.DolphinSceneStatusModel
import fm.lizhi.ocean.dolphin.api.DolphinSceneAsServiceClient
import fm.lizhi.ocean.dolphin.protocol.request.RequestGetSceneStatus
import java.util.concurrent.CancellationException

/**
 * Core 内部场景状态获取服务实现。
 *
 */
internal class DolphinSceneStatusService : IDolphinSceneStatusProvider {

    /**
     * The return type is the non-null DolphinSceneType, narrowing the interface's nullable one, so
     * callers holding this concrete type never get null; callers going through the interface still
     * see a nullable result.
     */
    override suspend fun getSceneStatus(
        provider: DolphinHeaderProvider,
        bizID: String,
        traceID: String,
        fetchSource: String
    ): DolphinSceneType {
        val appPlatformID = provider.appPlatformId
        val userID = provider.uid
        DLog.i(TAG, DLog.format(traceID, "get scene status started", mapOf("appPlatformID" to appPlatformID, "userID" to userID, "bizID" to bizID)))
        // A fresh client is built on every call, so the headers from this provider apply only to
        // this request.
        val client = DolphinSceneAsServiceClient().apply {
            headerProvider(DolphinIDLHeaderProvider(provider))
        }
        val request = RequestGetSceneStatus(bizID)
        // The code is chosen before the try, so network, parsing and model errors all map to the
        // same code.
        val errorCode = DolphinCoreErrorCode.SCENE_TYPE_QUERY_POLLING_FAILED
        return try {
            val response = DolphinNetHelper.commonRequest(
                interfaceName = "getSceneStatus",
                traceID = traceID,
                headerProvider = provider,
                metadata = mapOf(
                    "bizID" to bizID,
                    "appPlatformID" to appPlatformID,
                    "userID" to userID
                ),
                context = DolphinIDLRequestLogContext(
                    api = "getSceneStatus",
                    traceID = traceID,
                    bizID = bizID,
                    fetchSource = fetchSource
                )
            ) {
                // The lambda runs inside commonRequest, and its return value becomes the response.
                client.getSceneStatus(request)
            }

            // Conversion happens inside the try, so a malformed response also ends up as
            // DolphinErrorException.
            val model = DolphinSceneStatusModel.fromIDL(response)
            DLog.i(
                TAG,
                DLog.format(
                    traceID,
                    "get scene status succeeded",
                    mapOf(
                        "requestBizID" to bizID,
                        "responseBizID" to model.bizID,
                        "currentSceneType" to model.getCurrentSceneType().value,
                        "statusCount" to model.items.size
                    )
                )
            )
            model.getCurrentSceneType()
        } catch (e: Exception) {
            // Cancellation is rethrown unchanged so coroutine cancellation is not reported as a
            // query failure; kotlinx.coroutines.CancellationException is an alias of this type on
            // the JVM.
            if (e is CancellationException) throw e
            DLog.e(
                TAG,
                DLog.format(
                    traceID,
                    "get scene status failed",
                    mapOf(
                        "code" to errorCode.value,
                        "bizID" to bizID,
                        "fetchSource" to fetchSource,
                        "error" to e.message
                    )
                ),
                e
            )
            // The thrown exception carries only the error code; the original cause is recorded
            // only in the log call above.
            throw DolphinErrorException(errorCode)
        }
    }

    companion object {
        private const val TAG = "DolphinSceneStatusService"
    }
}
