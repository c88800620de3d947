/*
 * Builds a gift-polling protobuf request for one live room and returns an Observable of the parsed
 * response. The request builder gets a common head, the live id, the change time and, when
 * present, the request sequence. It is paired with an empty response builder in a PBRxTask tagged
 * with an operation code. Each builder the task emits is mapped to a built response message.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveGiftPollingComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LiveGiftPollingModel extends BaseModel implements LiveGiftPollingComponent.IModel {

    @Override
    public Observable requestLiveGiftPolling(long liveId, String requestSeq, long changeTime) {
        MethodTracer.i(20604);
        LZLiveBusinessPtlbuf.RequestLiveGiftPolling.Builder pwRequest = LZLiveBusinessPtlbuf.RequestLiveGiftPolling.newBuilder();
        LZLiveBusinessPtlbuf.ResponseLiveGiftPolling.Builder request = LZLiveBusinessPtlbuf.ResponseLiveGiftPolling.newBuilder();
        pwRequest.setHead(PBHelper.buildHead());
        pwRequest.setLiveId(liveId);
        pwRequest.setChangeTime(changeTime);
        // A null or empty sequence leaves the field unset instead of sending an empty string.
        if (!TextUtils.isNullOrEmpty(requestSeq)) {
            pwRequest.setRequestSeq(requestSeq);
        }
        PBRxTask task = new PBRxTask(pwRequest, request);
        task.setOP(4693);
        Observable observable = task.observe()
                // 展开数据
                .map((Function<LZLiveBusinessPtlbuf.ResponseLiveGiftPolling.Builder,
                        LZLiveBusinessPtlbuf.ResponseLiveGiftPolling>) LZLiveBusinessPtlbuf.ResponseLiveGiftPolling.Builder::build);
        MethodTracer.o(20604);
        return observable;
    }
}
