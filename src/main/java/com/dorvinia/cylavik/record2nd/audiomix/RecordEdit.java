package com.dorvinia.cylavik.record2nd.audiomix;

import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;

/**
 * The second recorder's snapshot of one recording's state (the file was missing; written from
 * AudioRecordClient, which fills it, and RecordEditFile, which copies it field by field and writes
 * its toString as the one line of the ".cfg" file). Every field is public; a new field must be
 * copied in RecordEditFile.updateEdit too.
 */
public class RecordEdit {
    public long fadeState;
    public boolean mixing;
    public float volume = 1.0F;
    public boolean recordPlaying;
    public boolean musicPlaying;
    public boolean effectPlaying;
    public int delayCount;
    public int fadeCount;
    public String musicPath = "";
    public JNIFFmpegDecoder.AudioType musicAudioType;
    public String effectPath = "";
    public JNIFFmpegDecoder.AudioType recordAudioType;
    public long recordPosition;
    public long recordedSamples;
    public int musicReadCount;
    public int effectReadCount;
    public long durationMs;
    public long startTimestamp;

    @Override
    public String toString() {
        return "fadeState=" + fadeState + ", mixing=" + mixing + ", volume=" + volume
                + ", recordPlaying=" + recordPlaying + ", musicPlaying=" + musicPlaying
                + ", effectPlaying=" + effectPlaying + ", delayCount=" + delayCount
                + ", fadeCount=" + fadeCount + ", musicPath=" + musicPath
                + ", musicAudioType=" + musicAudioType + ", effectPath=" + effectPath
                + ", recordAudioType=" + recordAudioType + ", recordPosition=" + recordPosition
                + ", recordedSamples=" + recordedSamples + ", musicReadCount=" + musicReadCount
                + ", effectReadCount=" + effectReadCount + ", durationMs=" + durationMs
                + ", startTimestamp=" + startTimestamp;
    }
}
