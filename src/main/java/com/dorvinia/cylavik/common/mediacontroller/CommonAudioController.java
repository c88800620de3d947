/*
 * Audio-only controller: it returns no texture view, so notifyVideoSizeChanged in the parent skips
 * view sizing and only informs the listener.
 */
package com.dorvinia.cylavik.common.mediacontroller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renrerel.devkit.media.MediaListener;

public abstract class CommonAudioController extends CommonMediaController {


    public CommonAudioController(Context context) {
        super(context);
    }

    public CommonAudioController(Context context, @NonNull MediaListener mediaListener) {
        super(context, mediaListener);
    }

    @Override
    public CommonTextureView getTextureView() {
        return null;
    }
}
