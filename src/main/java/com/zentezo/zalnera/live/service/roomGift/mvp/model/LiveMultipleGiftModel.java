/*
 * Requests the gift count list for a channel through the scene-based network layer and exposes the
 * outcome as an Observable. LiveUtils.sendScene runs the scene with a callback whose onSuccess
 * unwraps the response and, based on rcode, emits it, fails, or stays silent.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.SimpleSceneCallback;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveMultipleGiftComponent;
import com.zentezo.zalnera.live.service.roomGift.scene.gitcount.ITReqRespLiveGiftCountList;
import com.zentezo.zalnera.live.service.roomGift.scene.gitcount.ITReqRespLiveGiftCountListScence;
import com.dorvinia.cylavik.common.base.SceneFailError;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class LiveMultipleGiftModel extends BaseModel implements LiveMultipleGiftComponent.IModel {

    @Override
    public Observable requestLiveGiftCountList(String channelId) {
        MethodTracer.i(20607);
        // The Observable comes straight from sendScene; this model only supplies the scene and the
        // success handling.
        Observable observable = LiveUtils.sendScene(this,
                new ITReqRespLiveGiftCountListScence(channelId), new SimpleSceneCallback() {
                    // Walks reqResp, then getLiveGiftCountResponse(), then giftCountResponse, and
                    // fails with SceneFailError if any link is null. An rcode of 0 emits the
                    // response and completes. An rcode of exactly 1 does nothing, so this callback
                    // neither emits nor terminates the stream. Any other rcode, or a missing one,
                    // errors with the value getRcode() returns.
                    public void emitGiftCountList(ObservableEmitter emitter, ITReqRespLiveGiftCountListScence iTReqRespLiveGiftCountListScence) {
                        MethodTracer.i(20605);
                        ITReqRespLiveGiftCountList reqResp = iTReqRespLiveGiftCountListScence.reqResp;
                        if (reqResp != null && reqResp.getLiveGiftCountResponse() != null && iTReqRespLiveGiftCountListScence.reqResp.getLiveGiftCountResponse().giftCountResponse != null) {
                            LZLiveBusinessPtlbuf.ResponseLiveGiftCountList responseLiveGiftCountList = iTReqRespLiveGiftCountListScence.reqResp.getLiveGiftCountResponse().giftCountResponse;
                            if (responseLiveGiftCountList.hasRcode() && responseLiveGiftCountList.getRcode() == 0) {
                                emitter.onNext(responseLiveGiftCountList);
                                emitter.onComplete();
                            } else if (!responseLiveGiftCountList.hasRcode() || responseLiveGiftCountList.getRcode() != 1) {
                                // rcode 为 1 时既不下发数据也不报错
                                emitter.onError(new SceneFailError("ResponseLiveGiftCountList recode =  " + responseLiveGiftCountList.getRcode()));
                            }
                        } else {
                            emitter.onError(new SceneFailError("ResponseLiveGiftCountList response null"));
                        }
                        MethodTracer.o(20605);
                    }

                    @Override
                    public void onSuccess(ObservableEmitter emitter, ITNetSceneBase scene) {
                        MethodTracer.i(20606);
                        // sendScene was given an ITReqRespLiveGiftCountListScence, and this cast
                        // relies on onSuccess receiving that same scene type.
                        emitGiftCountList(emitter, (ITReqRespLiveGiftCountListScence) scene);
                        MethodTracer.o(20606);
                    }
                });
        MethodTracer.o(20607);
        return observable;
    }
}
