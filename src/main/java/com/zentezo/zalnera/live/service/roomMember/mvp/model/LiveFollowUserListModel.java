/*
 * Builds a request for the current user's follow-user list, carrying a request type and a
 * performance id, and sends it through a PBRxTask. It returns an Observable of the built response,
 * and the model keeps no state between calls.
 */
package com.zentezo.zalnera.live.service.roomMember.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveFollowUserListComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LiveFollowUserListModel extends BaseModel implements LiveFollowUserListComponent.IModel {
    @Override
    public Observable requestMyFollowUserList(int requestType, String performanceId) {
        MethodTracer.i(20719);
        LZLiveBusinessPtlbuf.RequestMyFollowUserList.Builder builder = LZLiveBusinessPtlbuf.RequestMyFollowUserList.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setPerformanceId(performanceId);
        builder.setRequestType(requestType);
        LZLiveBusinessPtlbuf.ResponseMyFollowUserList.Builder responseBuilder = LZLiveBusinessPtlbuf.ResponseMyFollowUserList.newBuilder();
        PBRxTask task = new PBRxTask(builder, responseBuilder);
        task.setOP(4832);
        // Builds the response builder emitted by the task into an immutable
        // ResponseMyFollowUserList, so subscribers never receive a mutable builder; errors from
        // the task pass through map unchanged.
        Observable observable = task.observe().map(new Function<LZLiveBusinessPtlbuf.ResponseMyFollowUserList.Builder, LZLiveBusinessPtlbuf.ResponseMyFollowUserList>() {
            @Override
            public LZLiveBusinessPtlbuf.ResponseMyFollowUserList apply(LZLiveBusinessPtlbuf.ResponseMyFollowUserList.Builder resultBuilder) {
                LZLiveBusinessPtlbuf.ResponseMyFollowUserList response = resultBuilder.build();
                return response;
            }
        });
        MethodTracer.o(20719);
        return observable;
    }
}
