/*
 * Sends two requests that share no state: each call makes its own request and PBRxTask. Each call
 * puts on the common head, fills the fields, sets the op (4705 for guest management, 4714 for host
 * permission) and maps the filled response builder to the built message.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.model;

import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunModeManageGuestComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Sends the guest management and host permission requests of a fun mode room (the ops the seat
 * repository sends them on).
 */
public class LiveFunModeManageGuestModel extends BaseModel implements LiveFunModeManageGuestComponent.IModel {

    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest> requestLiveFunModeManageGuest(long liveId, int operationType, long guestId) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeManageGuest.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeManageGuest.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        // operationType and guestId go through unchanged as operation and targetUserId; this
        // method checks neither value.
        request.setOperation(operationType);
        request.setTargetUserId(guestId);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeManageGuest.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest.newBuilder());
        task.setOP(4705);
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest.Builder::build);
    }

    /** Operation 1 sets the user as room host, 2 takes it back. */
    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost> changeHostPermission(long userId, boolean isSetHost) {
        // Unlike the guest request, this one carries no live id: only the head, the target user
        // and the operation go in.
        LZLiveBusinessPtlbuf.RequestLiveFunHandleRoomHost.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunHandleRoomHost.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setTargetUserId(userId);
        // For example, changeHostPermission(42, true) sends target 42 with operation 1, and
        // changeHostPermission(42, false) sends operation 2.
        request.setOperation(isSetHost ? 1 : 2);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunHandleRoomHost.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost.newBuilder());
        task.setOP(4714);
        // As in requestLiveFunModeManageGuest, build turns the filled builder into the immutable
        // response.
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost.Builder::build);
    }
}
