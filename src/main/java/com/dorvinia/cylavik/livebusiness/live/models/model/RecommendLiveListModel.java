/*
 * Builds a slide-recommend live-list request and returns an Observable that emits its response on
 * the Android main thread. The request carries a common head and the performance id. The live id
 * and the count are included only when they are positive. A PBRxTask sends the request under op
 * 12656, and a map step turns the builder the task emits into the built response.
 */
package com.dorvinia.cylavik.livebusiness.live.models.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.zentezo.zalnera.live.service.common.contract.RecommendLiveListComponent;
import com.dorvinia.cylavik.network.PBHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecommendLiveListModel extends BaseModel implements RecommendLiveListComponent.IModel {
    @Override
    public Observable<ZalneRaBusiness.ResponsePPSlideRecommendLiveList> getRecommendLiveList(String performanceId, long liveId, int count) {
        MethodTracer.i(114007);
        ZalneRaBusiness.RequestPPSlideRecommendLiveList.Builder builder = ZalneRaBusiness.RequestPPSlideRecommendLiveList.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setPerformanceId(performanceId);
        // Zero or negative values leave the field unset, so the request omits it rather than
        // sending 0.
        if (liveId > 0) builder.setLiveId(liveId);
        if (count > 0) builder.setCount(count);
        ZalneRaBusiness.ResponsePPSlideRecommendLiveList.Builder responseBuilder = ZalneRaBusiness.ResponsePPSlideRecommendLiveList.newBuilder();
        PBRxTask rxTask = new PBRxTask(builder, responseBuilder);
        rxTask.setOP(12656);

        Observable<ZalneRaBusiness.ResponsePPSlideRecommendLiveList> obs = rxTask.observe().map(
                input -> {
                    MethodTracer.i(114008);
                    // The task emits a response builder, so it is cast back and built into the
                    // immutable response here.
                    ZalneRaBusiness.ResponsePPSlideRecommendLiveList resp = ((ZalneRaBusiness.ResponsePPSlideRecommendLiveList.Builder) input).build();
                    MethodTracer.o(114008);
                    return resp;
                }
        ).observeOn(AndroidSchedulers.mainThread());
        MethodTracer.o(114007);
        return obs;
    }
}
