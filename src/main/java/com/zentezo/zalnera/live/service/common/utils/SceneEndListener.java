/*
 * Receives the network queue's end notice for a scene sent by SceneSubscriber and forwards it to
 * the SceneCallback together with that subscription's emitter. Listeners are registered per
 * command id, so end first checks that the finished scene is the very instance this subscription
 * sent. It then unregisters itself, so it forwards only once. The callback gets onEnd first, then
 * onSuccess or onFail as its own isSceneSuccess decides.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.SceneCallback;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.mvp.IMvpLifeCycleManager;
import com.dorvinia.cylavik.common.base.mvp.LiveMvpBaseEnd;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import io.reactivex.ObservableEmitter;

class SceneEndListener extends LiveMvpBaseEnd {
    final SceneSubscriber subscriber;
    final ObservableEmitter emitter;

    SceneEndListener(SceneSubscriber subscriber, ITNetSceneBase scene, IMvpLifeCycleManager manager, ObservableEmitter emitter) {
        super(scene, manager);
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(20261);
        super.end(errCode, errCode, errMsg, scene);
        // Other scenes with the same command id also reach this listener; they are ignored and it
        // stays registered.
        if (subscriber.base == scene) {
            LZNetCore.getQueue().removeSceneEndListener(subscriber.base.getCmdId(), this);
            // With a null callback the listener only unregisters, and nothing is emitted.
            if (subscriber.callback != null) {
                PPLogUtil.logFormatted("LiveUtils sendScene, callback: %s, onEnd( errType:%d, errCode:%d, errMsg:%s, scene:%s)",
                        subscriber.callback, errType, errCode, errMsg, subscriber.base);
                subscriber.callback.onEnd(emitter, errType, errCode, errMsg, subscriber.base);
                if (subscriber.callback.isSceneSuccess(errType, errCode, errMsg, subscriber.base)) {
                    PPLogUtil.logFormatted("LiveUtils sendScene, callback: %s, onSuccess", subscriber.callback);
                    subscriber.callback.onSuccess(emitter, subscriber.base);
                } else {
                    PPLogUtil.logFormatted("LiveUtils sendScene, callback: %s, onFail", subscriber.callback);
                    subscriber.callback.onFail(emitter, errType, errCode, errMsg, subscriber.base);
                }
            }
        }
        MethodTracer.o(20261);
    }
}
