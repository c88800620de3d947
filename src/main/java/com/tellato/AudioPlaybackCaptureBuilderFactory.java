/*
 * Wraps creation of an AudioPlaybackCaptureConfiguration.Builder bound to a MediaProjection;
 * ScreenAudioRecord uses it to choose which playback audio it captures.
 */
package com.tellato;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public abstract class AudioPlaybackCaptureBuilderFactory {
    public static AudioPlaybackCaptureConfiguration.Builder createCaptureBuilder(MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }
}
