package com.zentezo.zalnera.live.service.roomToolbar.mvp.model;

import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Sends the host's team war switch: its settings (the war's duration), its start and its stop.
 */
public class LiveFunModeTeamWarSwitchModel extends BaseModel {

    /** Sets the war up with its duration. */
    public static final int TYPE_FIRST = 1;
    /** Starts the war. */
    public static final int TYPE_SECOND = 2;
    /** Stops the war. */
    public static final int TYPE_THIRD = 3;

    /** Guessed op of the switch (the fun mode's ops are 4705-4718). */
    private static final int OP_TEAM_WAR_SWITCH = 4712;

    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarSwitch> requestTeamWarSwitch(long liveId, int type, int durationSeconds) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarSwitch.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarSwitch.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        request.setType(type);
        request.setDuration(durationSeconds);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarSwitch.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarSwitch.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarSwitch.newBuilder());
        task.setOP(OP_TEAM_WAR_SWITCH);
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarSwitch.Builder::build);
    }
}
