/*
 * Builds protobuf match requests and sends them as PBCoTask calls. Each method fills a request
 * builder with the app id from PBHelper plus its own fields. It then pairs the request with an
 * empty response builder, sets the matching REQ_ opcode from MatchOP, and returns the Deferred
 * from sendAsync without waiting. MethodTracer in and out calls with the same number bracket every
 * method body.
 */
package com.zalnera.match.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.match.constants.MatchOP
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class MatchRepository: BaseTcpRpository(), MatchComponent.IMatchRepository {

    override fun startMatchAsync(
        voiceMatchType: Int,
        bizId: Long,
        targetId: Long
    ): Deferred<ZalneRaBusiness.ResponseMatchStart.Builder> {
        MethodTracer.i(40184)
        val request = ZalneRaBusiness.RequestMatchStart.newBuilder()
        // The app id from PBHelper is converted with toLong before it is stored in the request's
        // appId field.
        request.appId = PBHelper.getAppId().toLong()
        request.matchType = voiceMatchType
        // targetId goes to friendId and bizId goes to matchObjUserId, so argument order matters
        // even though both are Long.
        request.friendId = targetId
        request.matchObjUserId = bizId

        val responseBuilder = ZalneRaBusiness.ResponseMatchStart.newBuilder()
        val task = PBCoTask(request, responseBuilder)
        task.setOP(MatchOP.REQ_FOR_START_MATCH)

        // sendAsync returns at once and the caller awaits the Deferred, so the closing tracer call
        // marks when the request was sent, not when the response arrived.
        val result = task.sendAsync()
        MethodTracer.o(40184)
        return result
    }

    override fun cancelMatchAsync(
        matchType: Int,
        matchId: Long
    ): Deferred<ZalneRaBusiness.ResponseMatchCancel.Builder> {
        MethodTracer.i(40185)
        val request = ZalneRaBusiness.RequestMatchCancel.newBuilder()
        request.appId = PBHelper.getAppId().toLong()
        request.matchType = matchType
        // Cancel identifies the match only by its type and matchId; no user ids are sent.
        request.matchId = matchId

        val responseBuilder = ZalneRaBusiness.ResponseMatchCancel.newBuilder()
        val task = PBCoTask(request, responseBuilder)
        task.setOP(MatchOP.REQ_FOR_CANCEL_MATCH)

        val result  = task.sendAsync()
        MethodTracer.o(40185)
        return result
    }

    override fun fetchMatchPollResultAsync(
        voiceMatchType: Int,
        matchId: Long
    ): Deferred<ZalneRaBusiness.ResponseMatchPollResult.Builder> {
        MethodTracer.i(40186)
        val request = ZalneRaBusiness.RequestMatchPollResult.newBuilder()
        request.appId = PBHelper.getAppId().toLong()
        request.matchType = voiceMatchType
        request.matchId = matchId

        val responseBuilder = ZalneRaBusiness.ResponseMatchPollResult.newBuilder()
        request.appId = PBHelper.getAppId().toLong()
        val task = PBCoTask(request, responseBuilder)
        task.setOP(MatchOP.REQ_FOR_MATCH_POLL_RESULT)

        val result = task.sendAsync()
        MethodTracer.o(40186)
        return result
    }

    /**
     * 发送匹配接受操作请求
     */
    fun sendMatchAcceptOperate(matchId: Long, type: Int, operateType: Int): Deferred<ZalneRaBusiness.ResponseMatchAcceptOperate.Builder> {
        // This method is not part of IMatchRepository, so it is reachable only through a
        // MatchRepository reference; operateType is copied into the request's operate field
        // without a range check.
        MethodTracer.i(40187)
        val builder = ZalneRaBusiness.RequestMatchAcceptOperate.newBuilder()
        builder.appId = PBHelper.getAppId().toLong()
        builder.matchId = matchId
        builder.matchType = type
        builder.operate = operateType

        val responseBuilder = ZalneRaBusiness.ResponseMatchAcceptOperate.newBuilder()
        val task = PBCoTask(builder, responseBuilder)
        task.setOP(MatchOP.REQ_FOR_MATCH_ACCEPT_OPERATE)
        val result = task.sendAsync()
        MethodTracer.o(40187)
        return result
    }
}
