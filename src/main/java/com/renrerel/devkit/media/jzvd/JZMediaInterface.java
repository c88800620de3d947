package com.renrerel.devkit.media.jzvd;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.renrerel.devkit.media.core.MediaController;

/**
 * A player engine driven by a MediaController; it draws into the controller's JZTextureView and
 * reports back through the controller's prepared/info/error/... callbacks.
 */
public abstract class JZMediaInterface implements TextureView.SurfaceTextureListener {
    /** The surface of the texture view, kept so a new engine can draw into it at once. */
    public static SurfaceTexture SAVED_SURFACE;

    public final MediaController jzvd;

    public JZMediaInterface(MediaController jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);
}
