/*
 * Builds seat-management requests for a fun-mode room (host assignment, guest actions, seat locks,
 * relation pats) and starts each with PBCoTask.executeAsync(). Every method returns that async
 * result without awaiting it, so callers choose when to wait. Requests from LZLiveBusinessPtlbuf
 * put the PBHelper head into the rcode field, while the ZalneRaBusiness request uses setHead. Each
 * method opens and closes its own MethodTracer id around the build-and-send steps.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

class FunSeatsRepository {
    /** 设置/取消主持 **/
    fun setRoomHost(targetUserId: Long, isSetHost: Boolean) = run {
        MethodTracer.i(15755)
        val request = LZLiveBusinessPtlbuf.RequestLiveFunHandleRoomHost.newBuilder().apply {
            setRcode(PBHelper.buildHead())
            setUserId(targetUserId)
            // The boolean maps to the wire op type: true sends 1 (set host) and false sends 2
            // (cancel host).
            setOpType(if (isSetHost) 1 else 2)
        }
        val task = PBCoTask(request, LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost.newBuilder())
        task.setOP(4714)
        val deferred = task.executeAsync()
        MethodTracer.o(15755)
        deferred
    }

    fun manageGuest(liveId: Long, operation: Int, targetUserId: Long) = run {
        MethodTracer.i(15754)
        val request = LZLiveBusinessPtlbuf.RequestLiveFunModeManageGuest.newBuilder().apply {
            setRcode(PBHelper.buildHead())
            setLiveId(liveId)
            // operation is passed through as the action code unchecked, so any range rules are
            // left to the server.
            setAction(operation)
            setTargetUserId(targetUserId)
        }
        val task = PBCoTask(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest.newBuilder())
        task.setOP(4705)
        val deferred = task.executeAsync()
        MethodTracer.o(15754)
        deferred
    }

    fun lockSeat(liveId: Long, operation: Int, seat: Int) = run {
        MethodTracer.i(15756)
        val request = LZLiveBusinessPtlbuf.RequestLiveFunModeLockSeat.newBuilder().apply {
            setRcode(PBHelper.buildHead())
            setLiveId(liveId)
            // operation becomes the lock type as given; seat is the seat number to lock or unlock.
            setLockType(operation)
            setSeat(seat)
        }
        val task = PBCoTask(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeLockSeat.newBuilder())
        task.setOP(4706)
        val deferred = task.executeAsync()
        MethodTracer.o(15756)
        deferred
    }

    /**
     * This request is built from the ZalneRaBusiness protocol and sent with op 12661, unlike the
     * LZLiveBusinessPtlbuf calls above.
     */
    fun sendRelationPat(targetUserId: Long, liveId: Long) = run {
        MethodTracer.i(15757)
        val request = ZalneRaBusiness.RequestLZPPRelationPat.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setLiveId(liveId)
            // The target user is sent as the relation user, alongside the room's live id.
            setRelationUserId(targetUserId)
        }
        val task = PBCoTask(request, ZalneRaBusiness.ResponseLZPPRelationPat.newBuilder())
        task.setOP(12661)
        val deferred = task.executeAsync()
        MethodTracer.o(15757)
        deferred
    }

    companion object {
    }
}
