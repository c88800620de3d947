/*
 * Runs on each subscription to the Observable built by LiveUtils.sendScene. It calls the
 * callback's onBegin, registers a SceneEndListener for the scene's command id, then sends the
 * scene on the network queue.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.SceneCallback;
import com.dorvinia.cylavik.common.base.mvp.IMvpLifeCycleManager;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SceneSubscriber implements ObservableOnSubscribe {
    final SceneCallback callback;
    final ITNetSceneBase base;
    final IMvpLifeCycleManager manager;

    SceneSubscriber(SceneCallback callback, ITNetSceneBase base, IMvpLifeCycleManager manager) {
        this.callback = callback;
        this.base = base;
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        MethodTracer.i(20262);
        if (callback != null) {
            callback.onBegin(emitter, base);
        }
        // The listener is registered before send, so it is already in place when the scene ends.
        LZNetCore.getQueue().addSceneEndListener(base.getCmdId(), new SceneEndListener(SceneSubscriber.this, base, manager, emitter));
        LZNetCore.getQueue().send(base);
        MethodTracer.o(20262);
    }
}
