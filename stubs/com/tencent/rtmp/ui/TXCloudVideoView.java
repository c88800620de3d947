/*
 * Stand-in for the Tencent video player SDK (com.tencent.liteavsdk:LiteAVSDK_Player, not served): a
 * video player is a renderer, so this keeps only the state that the trend module's player wrapper
 * (TxVodPlayerWrapper, TxVodManager) reads back; it decodes and shows nothing.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
