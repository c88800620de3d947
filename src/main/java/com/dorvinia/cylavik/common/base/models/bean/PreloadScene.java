/*
 * Sends the given network scene as soon as it is built and listens on the queue under the given
 * type for that scene's end. When end arrives, it records success or failure in state and notifies
 * the listener if one is attached. A listener attached later through setPreloadListener gets the
 * recorded outcome at once. After any notification the listener and scene are dropped.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;

public class PreloadScene implements ITNetSceneEnd {
    public static final int PRELOAD_STATE_RUNNING    = 1;
    public static final int PRELOAD_STATE_FAILURE    = 2;
    public static final int PRELOAD_STATE_SUCCEED    = 3;

    public int op;
    public ITNetSceneBase scene;
    public PreloadSceneListener preloadSceneListener;
    /**
     * Starts at 0, meaning no outcome yet; end sets FAILURE or SUCCEED, and setPreloadListener
     * reads it to replay that outcome.
     */
    public int state = 0;
    public ITNetSceneBase getScene() {
        return scene;
    }

    public PreloadScene(int type, ITNetSceneBase scene) {
        this.op = scene.getCmdId();
        this.scene = scene;
        // The request goes out inside the constructor, so it is already in flight before any
        // listener can be attached.
        LZNetCore.getQueue().send(scene);
        LZNetCore.getQueue().addListener(type, this);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase _scene) {
        MethodTracer.i(54848);
        // A completion for any other scene counts as failure; after release, scene is null, so any
        // later call also lands here.
        if (_scene != scene) {
            state = PRELOAD_STATE_FAILURE;
            if (null != preloadSceneListener) {
                preloadSceneListener.onFailure();
                release();
            }
            MethodTracer.o(54848);
            return;
        }
        // error types 0 and 4 count as success
        if ((errType == 0 || errType == 4) && errCode < 246) {
            state = PRELOAD_STATE_SUCCEED;
            // With no listener yet, the outcome and the scene are kept, so setPreloadListener can
            // still hand the scene to onSucceed later.
            if (null != preloadSceneListener) {
                preloadSceneListener.onSucceed(_scene);
                release();
            }
        } else {
            state = PRELOAD_STATE_FAILURE;
            if (null != preloadSceneListener) {
                preloadSceneListener.onFailure();
                release();
            }
        }
        LZNetCore.getQueue().removeListener(op, this);
        MethodTracer.o(54848);
    }

    public void release() {
        preloadSceneListener = null;
        scene = null;
    }

    public void setPreloadListener(PreloadSceneListener preloadSceneListener) {
        MethodTracer.i(54847);
        this.preloadSceneListener = preloadSceneListener;
        // If end has already run, the stored outcome is delivered immediately and the object
        // released; otherwise the listener just waits for end.
        if (state == PRELOAD_STATE_FAILURE) {
            this.preloadSceneListener.onFailure();
            release();
        } else if (state == PRELOAD_STATE_SUCCEED) {
            this.preloadSceneListener.onSucceed(scene);
            release();
        }
        MethodTracer.o(54847);
    }

    public interface PreloadSceneListener {
        void onSucceed(ITNetSceneBase scene);
        void onFailure();
    }
}
