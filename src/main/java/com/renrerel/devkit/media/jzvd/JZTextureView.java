/*
 * Measures itself to the largest box of the video's aspect ratio that fits its measure specs. It
 * forwards surface events to the controller's current engine. When there is no engine, it keeps
 * the texture in SAVED_SURFACE so a later prepare can draw into it.
 */
package com.renrerel.devkit.media.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.renrerel.devkit.media.core.MediaController;

/**
 * The view a MediaController's engine draws into. It keeps the video's aspect ratio inside the
 * space it is given, and hands its surface to whatever engine the controller has at the time.
 */
public class JZTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private final MediaController controller;
    private int videoWidth;
    private int videoHeight;

    public JZTextureView(Context context, MediaController controller) {
        super(context);
        this.controller = controller;
        setSurfaceTextureListener(this);
    }

    public void setVideoSize(int width, int height) {
        // Lays out again only when the size actually changes.
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size under EXACTLY or AT_MOST, and the video size only
        // when the spec is unspecified.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Shrinks the side that is too long. A 1920x1080 video in a 1000x1000 box gives
            // 1920000 > 1080000, so height becomes 1000*1080/1920 = 562.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        JZMediaInterface engine = controller == null ? null : controller.getInterface();
        if (engine != null) {
            engine.onSurfaceTextureAvailable(surface, width, height);
        } else {
            // Without an engine the texture is only stored, so the next prepare picks it up.
            JZMediaInterface.SAVED_SURFACE = surface;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        JZMediaInterface engine = controller == null ? null : controller.getInterface();
        if (engine != null) {
            engine.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        JZMediaInterface engine = controller == null ? null : controller.getInterface();
        // Clears the stored texture only if it is this one, so a newer texture is not dropped.
        if (engine == null && JZMediaInterface.SAVED_SURFACE == surface) {
            JZMediaInterface.SAVED_SURFACE = null;
        }
        return engine == null || engine.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
