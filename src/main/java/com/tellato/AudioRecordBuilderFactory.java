/*
 * Returns a new AudioRecord.Builder, on which ScreenAudioRecord sets the format, buffer size and
 * playback-capture configuration.
 */
package com.tellato;

import android.media.AudioRecord;

public abstract class AudioRecordBuilderFactory {
    public static AudioRecord.Builder createRecordBuilder() {
        return new AudioRecord.Builder();
    }
}
