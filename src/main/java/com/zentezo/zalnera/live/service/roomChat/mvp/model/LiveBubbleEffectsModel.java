/*
 * Wraps the room-chat network call for comment bubble effects in an RxJava Observable. Each
 * subscription sends a request carrying the last performance id, and a reply with rcode 0 replaces
 * that id for the next request. The id is static, so all instances of this model share it.
 */
package com.zentezo.zalnera.live.service.roomChat.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveBubbleEffectsContract;
import com.zentezo.zalnera.live.service.roomChat.network.RoomChatNetWorkService;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveBubbleEffectsModel extends BaseModel implements LiveBubbleEffectsContract.IModel {
    private final RoomChatNetWorkService networkService = new RoomChatNetWorkService();
    /**
     * Empty at start, so the first request goes out with no prior id; only the success branch of
     * the callback writes it.
     */
    private static String performanceId = "";

    @Override
    public Observable fetchLiveCommentBubbleEffect() {
        MethodTracer.i(20381);
        // Nothing is sent until subscription, and each new subscription sends its own request.
        Observable<LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects> requestBubbleEffects = Observable.create(this::requestCommentBubbleEffect);
        MethodTracer.o(20381);
        return requestBubbleEffects;
    }

    private void requestCommentBubbleEffect(ObservableEmitter<LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects> emitter) {
        MethodTracer.i(20382);
        networkService.fetchLiveCommentBubbleEffect(performanceId,
                (Function1<LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects, Unit>) effects -> {
            MethodTracer.i(20383);
            // On a nonzero rcode the old id stays, but the reply is still emitted, so subscribers
            // must check rcode themselves.
            if (effects.getRcode() == 0) {
                performanceId = effects.getPerformanceId();
            }
            emitter.onNext(effects);
            emitter.onComplete();
            MethodTracer.o(20383);
            return Unit.INSTANCE;
        });
        MethodTracer.o(20382);
    }
}
