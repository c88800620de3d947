package com.dorvinia.cylavik.common.base;

import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

/**
 * The error a scene's Rx stream ends with when the scene failed: the network's error type and
 * code, its message and the scene, or only a message when the answer itself was unusable.
 */
public class SceneFailError extends Exception {

    public final int errType;
    public final int errCode;
    public final ITNetSceneBase scene;

    public SceneFailError(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        super(errMsg);
        this.errType = errType;
        this.errCode = errCode;
        this.scene = scene;
    }

    public SceneFailError(String message) {
        this(0, 0, message, null);
    }
}
