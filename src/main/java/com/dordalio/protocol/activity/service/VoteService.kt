/*
 * Declares four remote operations, joinCamp, exitCamp, votePolling and finishVote, each in two
 * forms: a callback form that returns a Future for the pending call, and a suspend form that
 * returns the ITResponse directly.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.request.RequestExitCamp
import com.dordalio.protocol.activity.request.RequestFinishVote
import com.dordalio.protocol.activity.request.RequestJoinCamp
import com.dordalio.protocol.activity.request.RequestVotePolling
import com.dordalio.protocol.activity.response.ResponseExitCamp
import com.dordalio.protocol.activity.response.ResponseFinishVote
import com.dordalio.protocol.activity.response.ResponseJoinCamp
import com.dordalio.protocol.activity.response.ResponseVotePolling

/**
 * Implementers must supply both overloads of each operation; they differ only by the callback
 * parameter and the suspend modifier, so callers pick one by argument count.
 */
interface VoteService {
    fun joinCamp(request: RequestJoinCamp, callback: MethodCallback<ITResponse<ResponseJoinCamp>>): Future
    suspend fun joinCamp(request: RequestJoinCamp): ITResponse<ResponseJoinCamp>
    fun exitCamp(request: RequestExitCamp, callback: MethodCallback<ITResponse<ResponseExitCamp>>): Future
    suspend fun exitCamp(request: RequestExitCamp): ITResponse<ResponseExitCamp>
    fun votePolling(request: RequestVotePolling, callback: MethodCallback<ITResponse<ResponseVotePolling>>): Future
    suspend fun votePolling(request: RequestVotePolling): ITResponse<ResponseVotePolling>
    fun finishVote(request: RequestFinishVote, callback: MethodCallback<ITResponse<ResponseFinishVote>>): Future
    suspend fun finishVote(request: RequestFinishVote): ITResponse<ResponseFinishVote>
}
