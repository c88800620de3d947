package com.dorvinia.cylavik.dore.screenShared;

/**
 * The dore engine's screen projection: the audio the projection captures reaches the engine through
 * its frame listener.
 */
public class MediaProjectionImpl {

    /** Told each captured buffer of 16-bit PCM and when it was read (elapsed realtime, ms). */
    public interface AudioFrameListener {
        void onFrame(byte[] data, long timestamp);
    }
}
