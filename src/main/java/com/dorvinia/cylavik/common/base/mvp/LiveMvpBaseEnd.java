package com.dorvinia.cylavik.common.base.mvp;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;

/**
 * End listener of one scene sent for a model or presenter (its manager); the base logs how the
 * scene ended, subclasses hand the result on.
 */
public abstract class LiveMvpBaseEnd implements ITNetSceneEnd {

    protected final ITNetSceneBase scene;
    protected final IMvpLifeCycleManager manager;

    public LiveMvpBaseEnd(ITNetSceneBase scene, IMvpLifeCycleManager manager) {
        this.scene = scene;
        this.manager = manager;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logz.tag("LiveMvpBaseEnd").d("scene end cmd=%d errType=%d errCode=%d errMsg=%s",
                scene == null ? 0 : scene.getCmdId(), errType, errCode, errMsg);
    }
}
