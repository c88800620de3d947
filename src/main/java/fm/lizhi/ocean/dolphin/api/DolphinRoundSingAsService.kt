/*
 * Declares the round-sing remote operations, each offered twice with the same request object. One
 * form delivers its result to a MethodCallback and returns a Future, and the other is a suspend
 * function that returns the response directly. Every response is nullable both as the ITResponse
 * and as its data, so callers must check each level before reading fields.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingConfig
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingSnapshot
import fm.lizhi.ocean.dolphin.protocol.request.RequestGetRoundSingConfig
import fm.lizhi.ocean.dolphin.protocol.request.RequestGetRoundSingSnapshot
import fm.lizhi.ocean.dolphin.protocol.request.RequestGrabSing
import fm.lizhi.ocean.dolphin.protocol.request.RequestJoinScorer
import fm.lizhi.ocean.dolphin.protocol.request.RequestLeaveScorer
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSingEnd
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSingStart
import fm.lizhi.ocean.dolphin.protocol.request.RequestReportSystemScore
import fm.lizhi.ocean.dolphin.protocol.request.RequestRespondSing
import fm.lizhi.ocean.dolphin.protocol.request.RequestSubmitScorerVote
import fm.lizhi.ocean.dolphin.protocol.request.RequestSurrender
import fm.lizhi.ocean.dolphin.protocol.response.GrabResult
import fm.lizhi.ocean.dolphin.protocol.response.JoinScorerResult
import fm.lizhi.ocean.dolphin.protocol.response.LeaveScorerResult
import fm.lizhi.ocean.dolphin.protocol.response.ReportResult
import fm.lizhi.ocean.dolphin.protocol.response.RespondResult
import fm.lizhi.ocean.dolphin.protocol.response.SubmitScorerVoteResult
import fm.lizhi.ocean.dolphin.protocol.response.SurrenderResult

interface DolphinRoundSingAsService {

    /**
     * In the callback form the result arrives through the MethodCallback, and the returned Future
     * is the handle for cancelling the pending call.
     */
    fun getRoundSingConfig(request: RequestGetRoundSingConfig, callback: MethodCallback<ITResponse<RoundSingConfig?>?>): Future

    /**
     * Suspend form of the same call; both the ITResponse and its data may be null, so test both
     * before use.
     */
    suspend fun getRoundSingConfig(request: RequestGetRoundSingConfig): ITResponse<RoundSingConfig?>?

    fun grabSing(request: RequestGrabSing, callback: MethodCallback<ITResponse<GrabResult?>?>): Future

    suspend fun grabSing(request: RequestGrabSing): ITResponse<GrabResult?>?

    fun respondSing(request: RequestRespondSing, callback: MethodCallback<ITResponse<RespondResult?>?>): Future

    suspend fun respondSing(request: RequestRespondSing): ITResponse<RespondResult?>?

    fun surrender(request: RequestSurrender, callback: MethodCallback<ITResponse<SurrenderResult?>?>): Future

    suspend fun surrender(request: RequestSurrender): ITResponse<SurrenderResult?>?

    fun reportSingStart(request: RequestReportSingStart, callback: MethodCallback<ITResponse<ReportResult?>?>): Future

    /**
     * reportSingStart, reportSingEnd and reportSystemScore all return ReportResult, so one
     * response handler type can serve all three.
     */
    suspend fun reportSingStart(request: RequestReportSingStart): ITResponse<ReportResult?>?

    fun reportSingEnd(request: RequestReportSingEnd, callback: MethodCallback<ITResponse<ReportResult?>?>): Future

    suspend fun reportSingEnd(request: RequestReportSingEnd): ITResponse<ReportResult?>?

    fun getRoundSingSnapshot(request: RequestGetRoundSingSnapshot, callback: MethodCallback<ITResponse<RoundSingSnapshot?>?>): Future

    suspend fun getRoundSingSnapshot(request: RequestGetRoundSingSnapshot): ITResponse<RoundSingSnapshot?>?

    fun reportSystemScore(request: RequestReportSystemScore, callback: MethodCallback<ITResponse<ReportResult?>?>): Future

    suspend fun reportSystemScore(request: RequestReportSystemScore): ITResponse<ReportResult?>?

    fun joinScorer(request: RequestJoinScorer, callback: MethodCallback<ITResponse<JoinScorerResult?>?>): Future

    /**
     * joinScorer and leaveScorer use separate request and result types, so each side is parsed on
     * its own.
     */
    suspend fun joinScorer(request: RequestJoinScorer): ITResponse<JoinScorerResult?>?

    fun leaveScorer(request: RequestLeaveScorer, callback: MethodCallback<ITResponse<LeaveScorerResult?>?>): Future

    suspend fun leaveScorer(request: RequestLeaveScorer): ITResponse<LeaveScorerResult?>?

    fun submitScorerVote(request: RequestSubmitScorerVote, callback: MethodCallback<ITResponse<SubmitScorerVoteResult?>?>): Future

    /**
     * Like every other suspend method here, it takes the same request object as the callback
     * method just above it.
     */
    suspend fun submitScorerVote(request: RequestSubmitScorerVote): ITResponse<SubmitScorerVoteResult?>?
}
