/*
 * Wraps a callback-style request for a user's latest live in an RxJava Observable. Each
 * subscription sends a new request through a view model that is created lazily and then reused. A
 * value is emitted, then completion, only when the requested live ID still equals
 * LivePlayerHelper's current live and the response has an rcode. In any other case the observable
 * emits nothing.
 */
package com.zentezo.zalnera.live.service.common.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel.LiveUserLatestLiveViewModel;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

import kotlin.Unit;

public class LiveUserLatestLiveModel extends BaseModel {

    /**
     * Created on the first subscription and shared by later requests from this model.
     */
    private LiveUserLatestLiveViewModel viewModel;

    public Observable<LZLiveBusinessPtlbuf.ResponseUserLatestLive> fetchUserLatestLive(long requestLiveId, String jockey) {
        MethodTracer.i(127129);
        Observable observable = Observable.create(
                emitter -> {
                    MethodTracer.i(127130);
                    if (viewModel == null) {
                        viewModel = new LiveUserLatestLiveViewModel();
                    }
                    viewModel.requestUserLatestLiveWithCallback(requestLiveId, jockey, responseUserLatestLive -> {
                        MethodTracer.i(127131);
                        // Drops responses that arrive after the player moved on, such as a reply
                        // for live 100 that comes while live 200 is current.
                        if (requestLiveId == LivePlayerHelper.getInstance().getLiveId()) {
                            if (responseUserLatestLive != null && responseUserLatestLive.hasRcode()) {
                                emitter.onNext(responseUserLatestLive);
                                emitter.onComplete();
                            }
                        }
                        // The callback is a Kotlin function, so it returns Unit.INSTANCE on every
                        // path.
                        Unit unit = Unit.INSTANCE;
                        MethodTracer.o(127131);
                        return unit;
                    });
                    MethodTracer.o(127130);
                });
        MethodTracer.o(127129);
        return observable;
    }
}
