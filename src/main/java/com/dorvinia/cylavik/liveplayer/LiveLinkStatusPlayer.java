/*
 * Prepares an audio output on construction. If the sound-file check fails, it copies the files
 * into the app context. It then allocates two PCM buffers of bufferSize shorts, builds an
 * AudioTrack at 44100 Hz through AudioTrackFactory and starts it.
 */
package com.dorvinia.cylavik.liveplayer;

import android.content.Context;
import android.media.AudioTrack;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioTrackFactory;

public class LiveLinkStatusPlayer {

    private String sessionTag = null;
    private String streamUrl = null;

    private SoundLiveLinkUtils linkUtils = null;

    private AudioTrack audioTrack = null;
    private int bufferSize = 4096;

    private boolean isPrepared = false;
    private boolean isStarted = false;

    private boolean isEnabled = true;

    private boolean isMuted = false;

    private byte[] byteBuffer = new byte[0];
    private short[] pcmBufferFront;
    private short[] pcmBufferBack;

    public LiveLinkStatusPlayer(Context context) {
        AVLog.error("LiveLinkStatusPlayer", "LiveLinkStatusPlayer  creating");

        linkUtils = new SoundLiveLinkUtils();
        if (!linkUtils.checkSoundLiveLinkFiles(context)) {
            linkUtils.copySoundLiveLinkFiles(context);
        }

        // Both buffers take the 4096 from bufferSize at construction; a later change to bufferSize
        // does not resize them.
        pcmBufferFront = new short[bufferSize];
        pcmBufferBack = new short[bufferSize];

        audioTrack = AudioTrackFactory.createBuilder()
                .setChannelConfig(2)
                .setSampleRate(44100)
                .setMode(0).build();

        // play is skipped when the builder returned null, leaving audioTrack null.
        if (audioTrack != null) {
            audioTrack.play();
        }

        isMuted = false;
    }

}
