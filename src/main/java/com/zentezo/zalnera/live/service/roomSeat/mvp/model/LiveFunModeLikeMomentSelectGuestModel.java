/*
 * Builds the like moment pick request, sends it as a protobuf task on the pick's op and emits the
 * server's answer as a built response message.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.model;

import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.MyFunDoLikeMomentComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Sends a guest's like moment pick: the picking guest (userId) and the one picked (guestId).
 */
public class LiveFunModeLikeMomentSelectGuestModel extends BaseModel implements MyFunDoLikeMomentComponent.IModel {

    /** Guessed op of the pick (the fun mode's ops are 4705-4718). */
    private static final int OP_LIKE_MOMENT_SELECT_GUEST = 4708;

    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest> getFunModeLikeMomentSelectGuest(long liveId, int type, long userId, long guestId) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSelectGuest.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSelectGuest.newBuilder();
        // Each model here puts the head from PBHelper on its request before the other fields.
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        request.setType(type);
        request.setUserId(userId);
        request.setGuestId(guestId);
        // The task is handed an empty response builder to fill from the server's answer.
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSelectGuest.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest.newBuilder());
        task.setOP(OP_LIKE_MOMENT_SELECT_GUEST);
        // Mapping with Builder::build turns the filled builder into the immutable response, so
        // subscribers get a message and never a builder.
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest.Builder::build);
    }
}
