package com.dorvinia.cylavik.network;

import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;

/**
 * Hands callers the app's one scene queue, through which scenes are sent and their end
 * listeners registered.
 */
public final class NetSceneManager {

    private NetSceneManager() {
    }

    public static ITNetSceneQueue getSceneQueue() {
        return ITNetSceneQueue.getInstance();
    }
}
