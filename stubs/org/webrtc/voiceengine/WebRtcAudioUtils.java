/*
 * Stand-in for the webrtc fork's legacy org.webrtc.voiceengine.WebRtcAudioUtils (the fork is not
 * served; io.github.webrtc-sdk dropped voiceengine): the one helper the app calls, which logs each
 * audio device's type, id, name and whether it is a source or a sink.
 */
package org.webrtc.voiceengine;

import android.media.AudioDeviceInfo;
import android.util.Log;

public final class WebRtcAudioUtils {
    private WebRtcAudioUtils() {
    }

    public static void LogAudioDeviceInfo(String tag, AudioDeviceInfo[] devices) {
        if (devices == null) {
            return;
        }
        for (AudioDeviceInfo device : devices) {
            Log.d(tag, "audio device: type=" + device.getType() + " id=" + device.getId()
                    + " name=" + device.getProductName() + (device.isSource() ? " source" : "")
                    + (device.isSink() ? " sink" : ""));
        }
    }
}
