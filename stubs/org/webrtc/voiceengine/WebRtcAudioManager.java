/*
 * Stand-in for the webrtc fork's legacy org.webrtc.voiceengine.WebRtcAudioManager (the fork is not
 * served; io.github.webrtc-sdk dropped voiceengine): keeps whether stereo input and output are
 * asked for.
 */
package org.webrtc.voiceengine;

public class WebRtcAudioManager {
    private static volatile boolean useStereoInput = false;
    private static volatile boolean useStereoOutput = false;

    public static void setStereoInput(boolean enable) {
        useStereoInput = enable;
    }

    public static void setStereoOutput(boolean enable) {
        useStereoOutput = enable;
    }
}
