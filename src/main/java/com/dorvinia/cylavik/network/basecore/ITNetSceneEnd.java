package com.dorvinia.cylavik.network.basecore;

/**
 * Told when a scene sent through the scene queue ends (errType 0 and errCode 0 mean success).
 */
public interface ITNetSceneEnd {
    void end(int errType, int errCode, String errMsg, ITNetSceneBase scene);
}
