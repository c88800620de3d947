package com.dorvinia.cylavik.network.rxscene.core;

import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.rxscene.model.SceneResult;

/**
 * What a scene answering with a message of type T delivers to its observer: the scene, whose
 * response holds the message.
 */
public class SceneResponse<T> extends SceneResult {

    public SceneResponse(ITNetSceneBase scene) {
        super(scene);
    }
}
