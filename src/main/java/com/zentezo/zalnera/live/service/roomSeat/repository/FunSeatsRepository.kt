/*
 * Issues fun-mode seat and guest management requests, plus one relation request, each as an
 * asynchronous PBCoTask. Every method builds a request with PBHelper's head and the caller's ids
 * and pairs it with an empty response builder of the matching type. It then sets that pair's op
 * code and returns the Deferred from sendAsync without awaiting it. No state is shared, so the
 * methods can be called in any order. Operation values pass through unchanged, except in
 * setRoomHost, which maps its boolean flag to a number.
 */
package com.zentezo.zalnera.live.service.roomSeat.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlinx.coroutines.Deferred

class FunSeatsRepository {
    companion object {
    }

    /**
     * The operation value is forwarded as given, with no range check, and applies to the user
     * named by targetUserId.
     */
    fun manageGuest(liveId: Long, operation: Int, targetUserId: Long): Deferred<LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest.Builder> {
        MethodTracer.i(123196)
        val requestBuilder = LZLiveBusinessPtlbuf.RequestLiveFunModeManageGuest.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setLiveId(liveId)
        requestBuilder.setOperation(operation)
        requestBuilder.setTargetUserId(targetUserId)
        val response = LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest.newBuilder()
        val task = PBCoTask(requestBuilder, response)
        task.setOP(4705)
        val result = PBCoTask.sendAsync(task)
        MethodTracer.o(123196)
        return result;
    }

    fun lockSeat(liveId: Long, operation: Int, seat: Int): Deferred<LZLiveBusinessPtlbuf.ResponseLiveFunModeLockSeat.Builder> {
        MethodTracer.i(123198)
        val requestBuilder = LZLiveBusinessPtlbuf.RequestLiveFunModeLockSeat.newBuilder()
        val response = LZLiveBusinessPtlbuf.ResponseLiveFunModeLockSeat.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setLiveId(liveId)
        // setOperation returns the builder, so setSeat chains onto it; neither value is checked
        // before sending.
        requestBuilder.setOperation(operation).setSeat(seat)
        val task = PBCoTask(requestBuilder, response)
        task.setOP(4706)
        val result = PBCoTask.sendAsync(task)
        MethodTracer.o(123198)
        return result
    }

    fun setRoomHost(targetUserId: Long, isSetHost: Boolean):Deferred<LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost.Builder>{
        MethodTracer.i(123197)
        val request = LZLiveBusinessPtlbuf.RequestLiveFunHandleRoomHost.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setTargetUserId(targetUserId)
        // A true flag maps to operation 1 and false maps to 2, so setRoomHost(id, false) sends
        // operation 2. No other operation value can be produced here.
        request.setOperation(if (isSetHost) 1 else 2)
        val response = LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost.newBuilder()
        val task = PBCoTask(request, response)
        task.setOP(4714)
        val result = PBCoTask.sendAsync(task)
        MethodTracer.o(123197)
        return result
    }

    /**
     * Uses the ZalneRaBusiness protocol rather than LZLiveBusinessPtlbuf, so its op code belongs to
     * that message pair.
     */
    fun requestRelationPat(targetUserId: Long,liveId: Long):Deferred<ZalneRaBusiness.ResponseLZPPRelationPat.Builder>{
        MethodTracer.i(123199)
        val requestBuilder = ZalneRaBusiness.RequestLZPPRelationPat.newBuilder()
        // The response builder comes from the same ZalneRaBusiness protocol as the request, so the
        // Deferred yields ResponseLZPPRelationPat.Builder.
        val response = ZalneRaBusiness.ResponseLZPPRelationPat.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setLiveId(liveId)
        requestBuilder.setTargetUserId(targetUserId)
        val task = PBCoTask(requestBuilder, response)
        task.setOP(12661)
        val result = PBCoTask.sendAsync(task)
        MethodTracer.o(123199)
        return result
    }

}
