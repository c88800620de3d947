/*
 * Stand-in for the Tencent video player SDK (com.tencent.liteavsdk:LiteAVSDK_Player, not served): a
 * video player is a renderer, so this keeps only the state that the trend module's player wrapper
 * (TxVodPlayerWrapper, TxVodManager) reads back; it decodes and shows nothing.
 */
package com.tencent.rtmp;

import android.content.Context;

/** No licence server can be had: a licence set here is never granted, the listener hears a refusal. */
public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;
    private static boolean licenceSet;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceSet = true;
    }

    public static void setListener(TXLiveBaseListener baseListener) {
        listener = baseListener;
        if (listener != null && licenceSet) {
            listener.onLicenceLoaded(-1, "licence not verified");
        }
    }

    public static void updateNetworkTime() {
    }
}
