package com.zentezo.zalnera.live.service.common.mvp.model;

import android.text.TextUtils;

import com.zentezo.zalnera.live.service.common.contract.LiveDataComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * The live room's assist data (op 4617, RequestLiveAssistData): listener counts, rank entries,
 * program card, ban mode, background.
 */
public class LiveAssistDataModel extends BaseModel implements LiveDataComponent.ILiveAssistDataModel {

    /** The assist data of liveId since the answer that gave performanceId, with the request flag. */
    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveAssistData> getAssistRemoteLiveData(long liveId, String performanceId, int flag) {
        LZLiveBusinessPtlbuf.RequestLiveAssistData.Builder builder = LZLiveBusinessPtlbuf.RequestLiveAssistData.newBuilder()
                .setHead(PBHelper.buildHead())
                .setLiveId(liveId)
                .setRFlag(flag);
        if (!TextUtils.isEmpty(performanceId)) {
            builder.setPerformanceId(performanceId);
        }
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveAssistData.Builder, LZLiveBusinessPtlbuf.ResponseLiveAssistData.Builder> task =
                new PBRxTask<>(builder, LZLiveBusinessPtlbuf.ResponseLiveAssistData.newBuilder());
        task.setOP(4617);
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveAssistData.Builder::build);
    }
}
