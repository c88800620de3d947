package com.dorvinia.cylavik.network.rxscene.model;

import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

/**
 * What a scene delivers to its SceneObserver when it ends: the scene itself (written from
 * SceneObserver and SceneResponseHandle, which only read the scene).
 */
public class SceneResult {

    public ITNetSceneBase scene;

    public SceneResult(ITNetSceneBase scene) {
        this.scene = scene;
    }
}
