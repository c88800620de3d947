/*
 * Stand-in for the Tencent video player SDK (com.tencent.liteavsdk:LiteAVSDK_Player, not served): a
 * video player is a renderer, so this keeps only the state that the trend module's player wrapper
 * (TxVodPlayerWrapper, TxVodManager) reads back; it decodes and shows nothing.
 */
package com.tencent.rtmp.downloader;

import android.content.Context;

public class TXVodPreloadManager {
    private static TXVodPreloadManager instance;

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (instance == null) instance = new TXVodPreloadManager();
        return instance;
    }

    /** Nothing is preloaded here, so there is no task to stop. */
    public void stopPreload(int taskID) {
    }
}
