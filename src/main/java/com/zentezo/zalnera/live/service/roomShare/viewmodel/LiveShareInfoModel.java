/*
 * Builds and sends the share-info request for one live room and exposes the reply as an RxJava
 * Observable. Subscribing and thread choice are left to the caller, such as
 * LiveShareInfoPresenter.
 */
package com.zentezo.zalnera.live.service.roomShare.viewmodel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomShare.contract.LiveShareInfoComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LiveShareInfoModel extends BaseModel implements LiveShareInfoComponent.IModel {
    private final String logTag = "LiveShareInfoModel " + this;

    /**
     * 获取直播间分享信息
     *
     * @param liveId
     */
    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveShareInfo> getLiveShareInfo(long liveId) {
        MethodTracer.i(20957);
        // The request builder carries the outgoing fields. The empty response builder is handed to
        // the task alongside it, and the task passes it on down the stream, where the map below
        // builds the reply from it.
        LZLiveBusinessPtlbuf.RequestLiveShareInfo.Builder builder = LZLiveBusinessPtlbuf.RequestLiveShareInfo.newBuilder();
        LZLiveBusinessPtlbuf.ResponseLiveShareInfo.Builder responseBuilder = LZLiveBusinessPtlbuf.ResponseLiveShareInfo.newBuilder();
        // The common protocol head from PBHelper goes on first, next to the room id, as part of
        // every request.
        builder.setHead(PBHelper.buildHead());
        builder.setLiveId(liveId);
        PBRxTask task = new PBRxTask<>(builder, responseBuilder);
        // Sets the operation code the task sends with this request. The value must stay paired
        // with the RequestLiveShareInfo and ResponseLiveShareInfo types used here.
        task.setOP(4621);
        // Builds the filled builder into an immutable response. Nothing subscribes here, so the
        // request runs only when the caller subscribes.
        Observable<LZLiveBusinessPtlbuf.ResponseLiveShareInfo> map = task.observe()
                .map((Function<LZLiveBusinessPtlbuf.ResponseLiveShareInfo.Builder, LZLiveBusinessPtlbuf.ResponseLiveShareInfo>) builder1 -> {
            MethodTracer.i(20958);
            LZLiveBusinessPtlbuf.ResponseLiveShareInfo response = builder1.build();
            MethodTracer.o(20958);
            return response;
        });
        MethodTracer.o(20957);
        return map;
    }

    @Override
    public void cancelLastRequest() {

    }
}
