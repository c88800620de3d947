/*
 * Stand-in for the Tencent video player SDK (com.tencent.liteavsdk:LiteAVSDK_Player, not served): a
 * video player is a renderer, so this keeps only the state that the trend module's player wrapper
 * (TxVodPlayerWrapper, TxVodManager) reads back; it decodes and shows nothing.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private float maxBufferSize;
    private int progressInterval;

    public void setMaxBufferSize(float maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }
}
