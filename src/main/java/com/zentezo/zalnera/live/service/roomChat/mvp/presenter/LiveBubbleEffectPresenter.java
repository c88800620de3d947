/*
 * Polls the latest chat comments for one live room and hands them to the view. A CommentPollTask
 * in LiveJobManager repeatedly calls requestComments. Each response either re-adds the task or,
 * when the server returns -1, removes it; after that, a matching LiveChatUpdateEvent push
 * schedules it again. The model's interval callback retunes the task's interval, and a skipping
 * flag holds the task back while a request is in flight. The first handled batch gets a local
 * enter-room comment, with any room bulletin moved behind it. init must run before updateLiveId
 * and the other model calls, because init creates the model.
 */
package com.zentezo.zalnera.live.service.roomChat.mvp.presenter;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveBubbleEffectsContract;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LiveBubbleEffectPresenter extends BasePresenter implements LiveBubbleEffectsContract.IPresenter {

    private LiveBubbleEffectsContract.IView view;
    private LiveBubbleEffectsContract.IModel model;

    public LiveBubbleEffectPresenter(LiveBubbleEffectsContract.IView view, LiveBubbleEffectsContract.IModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getLiveCommentBubbleEffectList() {
        MethodTracer.i(20406);
        // With no model, nothing is fetched and the cache gets neither onRefreshFinish nor
        // onRefreshError.
        if (this.model != null) {
            model.fetchLiveCommentBubbleEffect().flatMap(new Function<LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects responseLiveCommentBubbleEffects) throws InvalidProtocolBufferException {
                    MethodTracer.i(20404);
                    // refresh stays false when the response has no effects field. The observer
                    // then still signals finish, but does not update the view.
                    Boolean refresh = false;
                    if (responseLiveCommentBubbleEffects.hasEffects()) {
                        // The effects bytes are unzipped before parsing. A parse failure throws
                        // out of apply and goes to the observer's onError instead of onSuccess.
                        com.dorvinia.cylavik.protocol.LZModelsPtlbuf.liveCommentBubbleEffects effects = LZModelsPtlbuf.liveCommentBubbleEffects.parseFrom(LiveGeneralData.getUnGzipData(responseLiveCommentBubbleEffects.getEffects()).data);
                        if (effects != null) {
                            LiveBubbleEffectCache.getInstance().refreshEffects(effects.getEffectsList());
                            refresh = true;
                        }
                    }
                    Observable<Boolean> observable = Observable.just(refresh);
                    MethodTracer.o(20404);
                    return observable;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MvpBaseObserver<Boolean>(this) {

                @Override
                public void onSuccess(Boolean result) {
                    MethodTracer.i(20401);
                    if (result) {
                        view.updateBubbleEffects();
                    }
                    // This runs after every successful result, whether or not the effects were
                    // refreshed.
                    LiveBubbleEffectCache.getInstance().onRefreshFinish();
                    MethodTracer.o(20401);
                }

                @Override
                public void onError(Throwable e) {
                    MethodTracer.i(20402);
                    // The cache learns of the failure before the base observer handles the error.
                    LiveBubbleEffectCache.getInstance().onRefreshError();
                    super.onError(e);
                    MethodTracer.o(20402);
                }
            });
        }
        MethodTracer.o(20406);
    }
}
