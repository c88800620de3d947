/*
 * Fetches the broadcast comments of a live room over the protobuf network layer. Each call builds
 * a request with a common head, the live id and an optional lastId. It wraps the request and an
 * empty response builder in a PBRxTask, and maps the task's emitted builder to a built
 * ResponseLiveBroadcastComments message.
 */
package com.zentezo.zalnera.live.service.roomFloat.newwork;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomFloat.contract.LuckBagMsgNoticeComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LuckyBagMsgModel extends BaseModel implements LuckBagMsgNoticeComponent.IModel {


    @Override
    public Observable requestLiveBroadcastComments(long liveId, String lastId) {
        MethodTracer.i(20493);
        LZLiveBusinessPtlbuf.RequestLiveBroadcastComments.Builder builder = LZLiveBusinessPtlbuf.RequestLiveBroadcastComments.newBuilder();
        LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments.Builder responseBuilder = LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments.newBuilder();
        // PBHelper.buildHead supplies the head that every request here carries.
        builder.setHead(PBHelper.buildHead());
        builder.setLiveId(liveId);
        // A null or empty lastId leaves the field unset. For example, a call with "" sends only
        // the head and the live id.
        if (!TextUtils.isNullOrEmpty(lastId)) {
            builder.setLastId(lastId);
        }
        PBRxTask task = new PBRxTask<>(builder, responseBuilder);
        // Selects which server operation the task invokes.
        task.setOP(4642);
        // The task emits the response builder, and this map turns each one into an immutable
        // message for subscribers.
        Observable<LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments> observable = task.observe()
                .map((Function<LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments.Builder, LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments>) LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments.Builder::build);
        MethodTracer.o(20493);
        return observable;
    }
}
