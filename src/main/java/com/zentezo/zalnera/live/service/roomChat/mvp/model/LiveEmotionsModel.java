/*
 * Fetches the live-room emotion list through the room-chat network service as a one-shot
 * Observable. Each request sends the stored performance id, and a successful response replaces it.
 * Calling reset clears the id, so the next fetch starts fresh.
 */
package com.zentezo.zalnera.live.service.roomChat.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveEmotionsContract;
import com.zentezo.zalnera.live.service.roomChat.network.RoomChatNetWorkService;
import com.zentezo.zalnera.live.service.roomChat.network.response.EmotionResponse;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveEmotionsModel extends BaseModel implements LiveEmotionsContract.IModel {

    private final String tag = "LiveEmotionsModel";

    /**
     * Held per instance, unlike the static id in the bubble model. Empty means there is no earlier
     * successful response.
     */
    private String performanceId = "";

    private final RoomChatNetWorkService networkService = new RoomChatNetWorkService();

    @Override
    public Observable getLiveEmotions() {
        MethodTracer.i(20394);
        Observable<EmotionResponse> fetchObservable = Observable.create(this::requestEmotions)
                .doOnError((Consumer<Throwable>) Logz::i);
        MethodTracer.o(20394);
        return fetchObservable;
    }

    @Override
    public void reset() {
        performanceId = "";
    }

    /**
     * 请求表情列表
     */
    private void requestEmotions(ObservableEmitter<EmotionResponse> emitter) {
        MethodTracer.i(20395);
        networkService.fetchEmotionList(performanceId, (Function1<EmotionResponse, Unit>) response -> handleEmotionResponse(emitter, response));
        MethodTracer.o(20395);
    }

    private Unit handleEmotionResponse(ObservableEmitter<EmotionResponse> emitter, EmotionResponse response) {
        MethodTracer.i(20396);
        // On a nonzero rcode the old id is kept, but the response is still emitted, so subscribers
        // must check rcode.
        if (response.getRcode() == 0) {
            performanceId = response.getPerformanceId();
        }
        emitter.onNext(response);
        emitter.onComplete();
        MethodTracer.o(20396);
        return null;
    }
}
