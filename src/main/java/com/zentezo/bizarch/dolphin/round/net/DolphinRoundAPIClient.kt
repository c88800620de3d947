/*
 * Wraps a generated IDL service client so that each round-sing operation becomes a suspend call
 * that logs, sends the request through DolphinNetHelper.commonRequest and returns the unwrapped
 * data. Those operations are config, snapshot, grab, respond, scorer vote, sing start and end
 * reports, system score, and leaving the scorer role. configure must run first, because until it
 * does requireSingClient throws ClientNotConfigured. bizId and appKey are read on every call, so
 * changing them affects later requests, log lines and failure reports. When the tracker is set,
 * failures are reported to it; DolphinNetException is turned into
 * DolphinRoundAPIError.RequestFailed, and cancellation passes through unreported.
 */
package com.zentezo.bizarch.dolphin.round.net

import com.zentezo.bizarch.dolphin.api.model.DolphinNetException
import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLRequestLogContext
import com.zentezo.bizarch.dolphin.api.net.DolphinNetHelper
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.DolphinRoundIDLMapper
import com.zentezo.bizarch.dolphin.round.DolphinRoundTracker
import com.zentezo.bizarch.dolphin.round.hasActiveSession
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAPIError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.itnet.lthrift.service.ITResponse
import fm.lizhi.ocean.dolphin.api.DolphinRoundSingAsServiceClient
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingConfig
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingSnapshot
import fm.lizhi.ocean.dolphin.protocol.request.RequestGetRoundSingConfig
import fm.lizhi.ocean.dolphin.protocol.request.RequestGetRoundSingSnapshot
import fm.lizhi.ocean.dolphin.protocol.request.RequestGrabSing
import fm.lizhi.ocean.dolphin.protocol.request.RequestLeaveScorer
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSingEnd
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSingStart
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSystemScore
import fm.lizhi.ocean.dolphin.protocol.request.RequestRespondSing
import fm.lizhi.ocean.dolphin.protocol.request.RequestSubmitScorerVote
import java.util.concurrent.CancellationException

/**
 * Dolphin Round SDK 网络层。
 *
 * 通过 IDL 客户端发起请求，并走 Dolphin 的公共网络请求链路。
 */
internal class DolphinRoundAPIClient {

    /** 当前业务标识。 */
    var bizId: String = ""

    /** 当前应用标识，用于公共网络请求与日志。 */
    var appKey: String = ""

    /** 强类型 IDL 客户端，在 configure 时创建并注入宿主 IHeader。 */
    private var singClient: DolphinRoundSingAsServiceClient? = null

    /** Dolphin 公共网络头提供者，透传给公共请求链路。 */
    private var headerProvider: DolphinHeaderProvider? = null

    /** 外部追踪回调，用于上报请求失败。 */
    var tracker: DolphinRoundTracker? = null

    /**
     * 使用宿主注入的 IHeader 配置 IDL 客户端。
     *
     * 若其同时是 DolphinIDLHeaderProvider，则取出 Dolphin 公共请求头提供者。
     */
    fun configure(headerProvider: IHeader) {
        // Each call builds a new client, so calling configure again replaces the client that later
        // requests use.
        val client = DolphinRoundSingAsServiceClient()
        client.headerProvider(headerProvider)
        // A safe cast: if the injected IHeader is not a DolphinIDLHeaderProvider, the field
        // becomes null, which also clears any provider captured by an earlier configure.
        this.headerProvider = (headerProvider as? DolphinIDLHeaderProvider)?.provider
        singClient = client
        DLog.i("DolphinRoundAPIClient", buildLogMessage("configure round API client succeeded", mapOf(
            "bizID" to bizId,
            "hasDolphinHeaderProvider" to (this.headerProvider != null)
        )))
    }

    /** 拉取评分配置。 */
    suspend fun fetchConfig(): DolphinRoundScoreConfig {
        DLog.i("DolphinRoundAPIClient", buildLogMessage("fetch round config started", mapOf("bizID" to bizId)))
        // The cast runs outside commonRequest's try block, so a cast failure reaches the caller
        // without a tracker report.
        val result = commonRequest(INTERFACE_GET_CONFIG) {
            getRoundSingConfig(RequestGetRoundSingConfig(bizId))
        } as RoundSingConfig
        DLog.i("DolphinRoundAPIClient", buildLogMessage("fetch round config succeeded", mapOf("bizID" to bizId)))
        // Converting to the SDK model happens only after a successful request; a failed request
        // has already thrown.
        return DolphinRoundIDLMapper.toScoreConfig(result)
    }

    /**
     * 拉取当前轮次最新状态。
     */
    suspend fun fetchSnapshot(fetchSource: String = "manual", suppressFailureLog: Boolean = false): DolphinRoundSnapshotModel {
        DLog.i("DolphinRoundAPIClient", buildLogMessage("fetch round snapshot started", mapOf("bizID" to bizId)))
        // fetchSource and suppressFailureLog go into the log context, and on failure fetchSource
        // is also passed to the tracker. logFullResponseData = false asks the helper not to log
        // the whole snapshot body.
        val result = commonRequest(INTERFACE_GET_SNAPSHOT, fetchSource, suppressFailureLog, logFullResponseData = false) {
            getRoundSingSnapshot(RequestGetRoundSingSnapshot(bizId))
        } as RoundSingSnapshot
        // bizId is passed to the mapper along with the response, so the model carries the business
        // id the request was made for.
        val snapshot = DolphinRoundIDLMapper.toSnapshotModel(result, bizId)
        // A snapshot with no active session is still a normal result: it is logged and returned,
        // not thrown.
        if (!snapshot.hasActiveSession()) {
            DLog.i("DolphinRoundAPIClient", buildLogMessage("fetch round snapshot finished without active session", mapOf("bizID" to bizId)))
        }
        // The success log records session and round ids and statuses, so state changes can be
        // traced between fetches.
        DLog.i("DolphinRoundAPIClient", buildLogMessage("fetch round snapshot succeeded", mapOf(
            "bizID" to bizId,
            "sessionID" to snapshot.sessionID,
            "sessionStatus" to snapshot.status,
            "roundID" to snapshot.currentRound.roundID,
            "roundStatus" to snapshot.currentRound.status
        )))
        return snapshot
    }

    /**
     * 提交抢唱。
     */
    suspend fun postGrab(sessionID: Long, roundID: Long) {
        DLog.i("DolphinRoundAPIClient", buildLogMessage("post grab started", mapOf("bizID" to bizId, "sessionID" to sessionID, "roundID" to roundID)))
        // The response value is discarded; only success matters. A failure throws, so the
        // "finished" line below is logged only on success.
        commonRequest(INTERFACE_GRAB) {
            grabSing(RequestGrabSing(bizId, sessionID, roundID))
        }
        DLog.i("DolphinRoundAPIClient", buildLogMessage("post grab finished", mapOf("bizID" to bizId, "sessionID" to sessionID, "roundID" to roundID)))
    }

    /**
     * 退出评委。
     */
    suspend fun postLeaveScorer(sessionID: Long) {
        // Unlike grab and respond, only the start of this call is logged; a failure shows up
        // through the tracker and the thrown error.
        DLog.i("DolphinRoundAPIClient", buildLogMessage("post leave scorer", mapOf("bizID" to bizId, "sessionID" to sessionID)))
        commonRequest(INTERFACE_LEAVE_SCORER) {
            leaveScorer(RequestLeaveScorer(bizId, sessionID))
        }
    }

    /**
     * 提交应唱。
     */
    suspend fun postRespond(sessionID: Long, roundID: Long) {
        DLog.i("DolphinRoundAPIClient", buildLogMessage("post respond started", mapOf("bizID" to bizId, "sessionID" to sessionID, "roundID" to roundID)))
        // Follows the same pattern as postGrab: the start and finish logs bracket the request, and
        // the finish log is skipped when the request throws.
        commonRequest(INTERFACE_RESPOND) {
            respondSing(RequestRespondSing(bizId, sessionID, roundID))
        }
        DLog.i("DolphinRoundAPIClient", buildLogMessage("post respond finished", mapOf("bizID" to bizId, "sessionID" to sessionID, "roundID" to roundID)))
    }

    /**
     * 上报唱歌开始。
     */
    suspend fun reportSingStart(sessionID: Long, roundID: Long) {
        DLog.i("DolphinRoundAPIClient", buildLogMessage("report sing start", mapOf("bizID" to bizId, "sessionID" to sessionID, "roundID" to roundID)))
        // Inside the lambda the receiver is the IDL client and the argument is a request object,
        // so this resolves to the client's reportSingStart and not to this method.
        commonRequest(INTERFACE_REPORT_SING_START) {
            reportSingStart(RequestReportSingStart(bizId, sessionID, roundID))
        }
    }

    /**
     * 上报唱歌结束。
     */
    suspend fun reportSingEnd(sessionID: Long, roundID: Long) {
        DLog.i("DolphinRoundAPIClient", buildLogMessage("report sing end", mapOf("bizID" to bizId, "sessionID" to sessionID, "roundID" to roundID)))
        commonRequest(INTERFACE_REPORT_SING_END) {
            // Resolves to the IDL client's reportSingEnd through the lambda receiver, as in
            // reportSingStart.
            reportSingEnd(RequestReportSingEnd(bizId, sessionID, roundID))
        }
    }

    /**
     * 上报系统评分。
     */
    suspend fun reportSystemScore(
        sessionID: Long,
        roundID: Long,
        singRecordID: Long,
        systemScore: Int
    ) {
        // The score is logged before sending, so the value submitted stays visible even if the
        // request fails.
        DLog.i("DolphinRoundAPIClient", buildLogMessage("report system score", mapOf(
            "bizID" to bizId,
            "sessionID" to sessionID,
            "roundID" to roundID,
            "singRecordID" to singRecordID,
            "systemScore" to systemScore
        )))
        commonRequest(INTERFACE_REPORT_SYSTEM_SCORE) {
            // The five fields are passed positionally, so their order must match the
            // RequestReportSystemScore constructor.
            reportSystemScore(
                RequestReportSystemScore(
                    bizId, sessionID, roundID, singRecordID, systemScore
                )
            )
        }
    }

    /**
     * 提交评委评分。
     */
    suspend fun submitScorerVote(sessionID: Long, roundID: Long, singRecordID: Long, score: Int) {
        DLog.i("DolphinRoundAPIClient", buildLogMessage("submit scorer vote", mapOf(
            "bizID" to bizId,
            "sessionID" to sessionID,
            "roundID" to roundID,
            "singRecordID" to singRecordID,
            "score" to score
        )))
        // The tracker receives the name "submitScore" for this call, not the IDL name, because of
        // the mapping in mapInterfaceName.
        commonRequest(INTERFACE_SUBMIT_SCORE) {
            submitScorerVote(RequestSubmitScorerVote(bizId, sessionID, roundID, singRecordID, score))
        }
    }

    /**
     * 通用请求包装。
     *
     * 成功时将统一响应包裹解包为业务数据；失败时上报追踪回调，并将 Dolphin IDL 公共异常映射为 Round 业务错误。
     */
    private suspend fun <T> commonRequest(
        interfaceName: String,
        fetchSource: String? = null,
        suppressFailureLog: Boolean = false,
        logFullResponseData: Boolean = true,
        request: suspend DolphinRoundSingAsServiceClient.() -> ITResponse<T>
    ): T {
        // requireSingClient is called inside the try block, so a missing client goes through the
        // same catch clauses as request errors.
        return try {
            val client = requireSingClient()
            // headerProvider may be null when the injected IHeader was not a
            // DolphinIDLHeaderProvider. bizID and appKey are sent as metadata and also feed the
            // log context.
            DolphinNetHelper.commonRequest(
                interfaceName = interfaceName,
                headerProvider = headerProvider,
                metadata = mapOf("bizID" to bizId, "appKey" to appKey),
                logFullResponseData = logFullResponseData,
                context = DolphinIDLRequestLogContext(
                    api = interfaceName,
                    bizID = bizId,
                    fetchSource = fetchSource,
                    suppressFailureLog = suppressFailureLog
                )
            ) {
                // Uses the client captured above, so a configure call made during the request does
                // not change which client sends it.
                client.request()
            }
        } catch (e: DolphinNetException) {
            // extra is {"fetchSource": value} only when a source was given. For example,
            // fetchSnapshot with the default "manual" reports fetchSource=manual, while the other
            // calls report an empty map.
            tracker?.reportNetworkFail(
                operation = mapInterfaceName(interfaceName),
                errorCode = e.responseCode,
                errorMsg = e.responseMessage,
                extra = fetchSource?.let { mapOf("fetchSource" to it) } ?: emptyMap()
            )
            // The server code and message are copied into the round error; the original exception
            // is not attached as its cause.
            throw DolphinRoundAPIError.RequestFailed(e.responseMessage, e.responseCode)
        } catch (e: CancellationException) {
            // This clause must stay ahead of the Exception clause, because CancellationException
            // is an Exception subclass. Without it, coroutine cancellation would be reported as a
            // network failure.
            throw e
        } catch (e: Exception) {
            // Errors that are not from the network layer are reported with code 0 and an empty
            // message when the exception has none.
            tracker?.reportNetworkFail(
                operation = mapInterfaceName(interfaceName),
                errorCode = 0,
                errorMsg = e.message ?: "",
                extra = fetchSource?.let { mapOf("fetchSource" to it) } ?: emptyMap()
            )
            // The exception is rethrown unchanged, so callers see the original type rather than a
            // round error.
            throw e
        }
    }

    /**
     * 获取强类型 IDL 客户端。
     *
     * 未配置时抛出 ClientNotConfigured。
     */
    private fun requireSingClient(): DolphinRoundSingAsServiceClient {
        // singClient is set only by configure.
        return singClient ?: throw DolphinRoundAPIError.ClientNotConfigured()
    }

    /** 统一构建网络日志文案。 */
    private fun buildLogMessage(message: String, metadata: Map<String, Any?>): String {
        // appKey is read on every call, so a log line written before appKey is assigned carries
        // its initial empty value.
        return DLog.format(appKey, message, metadata)
    }

    /** 将当前客户端方法名映射为上报用的 Round 接口名。 */
    private fun mapInterfaceName(interfaceName: String): String {
        // Example: "grabSing" is reported as "grab". Names without a case, such as "leaveScorer"
        // or "reportSystemScore", pass through unchanged.
        return when (interfaceName) {
            INTERFACE_GET_CONFIG -> "fetchConfig"
            INTERFACE_GET_SNAPSHOT -> "fetchSnapshot"
            INTERFACE_GRAB -> "grab"
            INTERFACE_RESPOND -> "respond"
            INTERFACE_SUBMIT_SCORE -> "submitScore"
            else -> interfaceName
        }
    }

    /**
     * Each constant is the IDL method name. It serves as the helper's interfaceName, the log
     * context's api, and the key for mapInterfaceName.
     */
    private companion object {
        const val INTERFACE_GET_CONFIG = "getRoundSingConfig"
        const val INTERFACE_GET_SNAPSHOT = "getRoundSingSnapshot"
        const val INTERFACE_GRAB = "grabSing"
        const val INTERFACE_RESPOND = "respondSing"
        const val INTERFACE_LEAVE_SCORER = "leaveScorer"
        const val INTERFACE_REPORT_SING_START = "reportSingStart"
        const val INTERFACE_REPORT_SING_END = "reportSingEnd"
        const val INTERFACE_REPORT_SYSTEM_SCORE = "reportSystemScore"
        const val INTERFACE_SUBMIT_SCORE = "submitScorerVote"
    }
}
