package com.dorvinia.cylavik.common.mediacontroller;

import android.view.TextureView;

/**
 * A player behind a CommonMediaController. The controller creates it by reflection through a
 * public constructor taking the controller, and hands it the texture view's surface callbacks.
 */
public abstract class CommonMediaInterface implements TextureView.SurfaceTextureListener {

    protected final CommonMediaController controller;

    public CommonMediaInterface(CommonMediaController controller) {
        this.controller = controller;
    }

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float left, float right);
}
