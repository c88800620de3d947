package com.dorvinia.cylavik.common.mediacontroller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renrerel.devkit.media.MediaListener;

/**
 * Controller of a video: its subclass gives the texture view the video is drawn on.
 */
public abstract class CommonVideoController extends CommonMediaController {

    public CommonVideoController(Context context) {
        super(context);
    }

    public CommonVideoController(Context context, @NonNull MediaListener mediaListener) {
        super(context, mediaListener);
    }

    /**
     * How the video is shown; 0 unless a subclass says otherwise.
     */
    public int getVideoType() {
        return 0;
    }
}
