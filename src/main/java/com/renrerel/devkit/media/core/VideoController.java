/*
 * Narrows MediaController to video: getMediaType reports VIDEO, and subclasses must supply
 * getVideoImageType as well as the texture view.
 */
package com.renrerel.devkit.media.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renrerel.devkit.media.MediaListener;

/**
 * 播放器控制器
 */
public abstract class VideoController extends MediaController {

    public VideoController(Context context) {
        super(context);
    }

    public VideoController(Context context, @NonNull MediaListener listener) {
        super(context, listener);
    }

    @Override
    public int getMediaType() {
        return VIDEO;
    }

    public abstract int getVideoImageType();
}
