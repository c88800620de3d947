/*
 * Stand-in for the webrtc fork's org.webrtc.AudioSource (the fork is not served; it replaces the
 * served class of that name). The fork makes the native source handle public, for the in-house
 * engine's DrtcMediaSource; PeerConnectionFactory creates and reads it as before.
 */
package org.webrtc;

public class AudioSource extends MediaSource {
    public AudioSource(long nativeSource) {
        super(nativeSource);
    }

    /** The native source handle. */
    public long getNativeAudioSource() {
        return getNativeMediaSource();
    }
}
