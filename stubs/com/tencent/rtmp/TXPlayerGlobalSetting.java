/*
 * Stand-in for the Tencent video player SDK (com.tencent.liteavsdk:LiteAVSDK_Player, not served): a
 * video player is a renderer, so this keeps only the state that the trend module's player wrapper
 * (TxVodPlayerWrapper, TxVodManager) reads back; it decodes and shows nothing.
 */
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    private static String cacheFolderPath;
    private static int maxCacheSize;

    public static String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static void setMaxCacheSize(int sizeMb) {
        maxCacheSize = sizeMb;
    }
}
