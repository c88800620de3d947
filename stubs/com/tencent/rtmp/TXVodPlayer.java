/*
 * Stand-in for the Tencent video player SDK (com.tencent.liteavsdk:LiteAVSDK_Player, not served): a
 * video player is a renderer, so this keeps only the state that the trend module's player wrapper
 * (TxVodPlayerWrapper, TxVodManager) reads back; it decodes and shows nothing.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Context context;
    private TXVodPlayConfig config;
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private String url;
    private boolean loop;
    private boolean autoPlay = true;
    private boolean playing;
    private int renderMode;
    private float rate = 1f;
    private float position;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Takes the address; plays at once when auto play is on. Returns 0 (started). */
    public int startVodPlay(String url) {
        this.url = url;
        position = 0f;
        playing = autoPlay;
        return 0;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null) playing = true;
    }

    public void seek(float time) {
        position = Math.max(0f, time);
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        position = 0f;
        return 0;
    }

    /** Nothing is decoded, so no duration or video size is known. */
    public float getDuration() {
        return 0f;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
