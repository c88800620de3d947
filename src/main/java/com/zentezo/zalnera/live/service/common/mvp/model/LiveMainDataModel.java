package com.zentezo.zalnera.live.service.common.mvp.model;

import android.text.TextUtils;

import com.zentezo.zalnera.live.service.common.contract.LiveDataComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * The live room's main data (op 4616, RequestLiveMainData): the host, the room's state, the poll
 * interval. The performance id of the last answer goes with the next request.
 */
public class LiveMainDataModel extends BaseModel implements LiveDataComponent.ILiveMainDataModel {

    private String performanceId;

    /**
     * The room's main data: liveId with the room's text, the scene (the caller's partner code: 1 in
     * the room, 8 for the off-live sync) and the mode flags; the user and the last polled room
     * are not part of the request.
     */
    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveMainData> getMainRemoteLiveData(long liveId, String text,
                                                                                       long userId, int scene,
                                                                                       int flag, long lastPollLiveId) {
        LZLiveBusinessPtlbuf.RequestLiveMainData.Builder builder = LZLiveBusinessPtlbuf.RequestLiveMainData.newBuilder()
                .setHead(PBHelper.buildHead())
                .setLiveId(liveId)
                .setFlag(flag)
                .setScene(scene);
        if (!TextUtils.isEmpty(text)) {
            builder.setText(text);
        }
        if (!TextUtils.isEmpty(performanceId)) {
            builder.setPerformanceId(performanceId);
        }
        return send(builder);
    }

    /** The main data as the off-live sync asks it: text, timestamp, flag and scene as given. */
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveMainData> requestLiveMainData2(long liveId, String text, long timestamp,
                                                                                     int flag, int scene, long smallGameId) {
        LZLiveBusinessPtlbuf.RequestLiveMainData.Builder builder = LZLiveBusinessPtlbuf.RequestLiveMainData.newBuilder()
                .setHead(PBHelper.buildHead())
                .setLiveId(liveId)
                .setTimestamp(timestamp)
                .setFlag(flag)
                .setScene(scene)
                .setSmallGameId(smallGameId);
        if (text != null) {
            builder.setText(text);
        }
        return send(builder);
    }

    private Observable<LZLiveBusinessPtlbuf.ResponseLiveMainData> send(LZLiveBusinessPtlbuf.RequestLiveMainData.Builder builder) {
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveMainData.Builder, LZLiveBusinessPtlbuf.ResponseLiveMainData.Builder> task =
                new PBRxTask<>(builder, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder());
        task.setOP(4616);
        return task.observe().map(responseBuilder -> {
            LZLiveBusinessPtlbuf.ResponseLiveMainData response = responseBuilder.build();
            if (response.hasPerformanceId()) {
                performanceId = response.getPerformanceId();
            }
            return response;
        });
    }
}
