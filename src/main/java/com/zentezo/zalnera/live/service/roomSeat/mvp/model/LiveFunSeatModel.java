package com.zentezo.zalnera.live.service.roomSeat.mvp.model;

import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.LiveFunModeWaitingUsersPollingModel;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Sends a listener's seat apply (the guest operation, op 4709, as the input model sends it) and the
 * waiting list poll of a fun mode room.
 */
public class LiveFunSeatModel extends BaseModel implements LiveFunSeatComponent.IModel {

    /** The guest operation that joins the waiting list (1; 2 and 3 leave it). */
    private static final int OPERATION_APPLY = 1;

    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation> fetchLiveFunModeGuestOperation(long liveId) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        request.setOperation(OPERATION_APPLY);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.newBuilder());
        task.setOP(4709);
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.Builder::build);
    }

    /** Asks for the list newer than the one the room holds (its waiting timestamp). */
    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling> fetchLiveFunModeWaitingUsersPolling(long liveId) {
        return LiveFunModeWaitingUsersPollingModel.requestWaitingUsersPolling(liveId, null,
                FunModeManager.getInstance().getWaitingTimestamp(liveId));
    }
}
