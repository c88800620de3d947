/*
 * Builds the team war result request for one live id, sends it as a protobuf task on op 4718 and
 * emits the built response.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.model;

import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Asks for a room's team war result (op 4718, as the fun mode repository sends it).
 */
public class LiveFunModeTeamWarResultModel extends BaseModel implements FunTeamWarEndComponent.IModel {

    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult> requestTeamWarResult(long liveId) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarResult.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarResult.newBuilder();
        request.setHead(PBHelper.buildHead());
        // Besides the head, the live id is the only field this request carries.
        request.setLiveId(liveId);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarResult.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult.newBuilder());
        task.setOP(4718);
        // Each filled response builder is built into the immutable message before it reaches
        // subscribers.
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult.Builder::build);
    }
}
