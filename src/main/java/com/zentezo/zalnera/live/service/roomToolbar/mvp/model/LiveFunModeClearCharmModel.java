/*
 * Builds and sends the clear charm request for one live room, then turns the server's answer into
 * a response message. It keeps no state: each call makes its own builder and task, so calls never
 * share a request.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.model;

import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveFunModeClearCharmComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Sends the clear charm request of a room.
 */
public class LiveFunModeClearCharmModel extends BaseModel implements LiveFunModeClearCharmComponent.IModel {

    /** Guessed op of the clear charm request (the fun mode's ops are 4705-4718). */
    private static final int OP_CLEAR_CHARM = 4713;

    /**
     * The request is tagged with the clear charm op. Its answer is mapped from the task's response
     * builder to a built message.
     */
    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeClearCharm> requestLiveFunModeClearCharm(long liveId) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeClearCharm.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeClearCharm.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeClearCharm.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeClearCharm.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeClearCharm.newBuilder());
        task.setOP(OP_CLEAR_CHARM);
        // If build() throws, map passes the exception down the stream as an error, not a value.
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunModeClearCharm.Builder::build);
    }
}
