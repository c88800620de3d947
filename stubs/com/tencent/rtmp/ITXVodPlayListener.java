/*
 * Stand-in for the Tencent video player SDK (com.tencent.liteavsdk:LiteAVSDK_Player, not served): a
 * video player is a renderer, so this keeps only the state that the trend module's player wrapper
 * (TxVodPlayerWrapper, TxVodManager) reads back; it decodes and shows nothing.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
