/*
 * Builds the like moment switch request from the common head, the live id and the status, sends it
 * through a PBRxTask under its op, and returns the observable of the built response.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.model;

import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FunLikeMomentSwitchComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Starts (status 1) or ends (status 2) a room's like moment; the presenter passes the room's live
 * id.
 */
public class FunLikeMomentSwitchModel extends BaseModel implements FunLikeMomentSwitchComponent.IModel {

    /** Guessed op of the switch (the fun mode's ops are 4705-4718). */
    private static final int OP_LIKE_MOMENT_SWITCH = 4707;

    @Override
    public Observable requestLiveFunModeLikeMomentSwitch(long liveId, int status) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSwitch.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSwitch.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        request.setStatus(status);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSwitch.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSwitch.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSwitch.newBuilder());
        task.setOP(OP_LIKE_MOMENT_SWITCH);
        // No schedulers or subscriber are set here, unlike the fans notice model, so the caller
        // picks the threads and subscribes. The raw Observable type leaves the caller to cast the
        // response.
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSwitch.Builder::build);
    }
}
