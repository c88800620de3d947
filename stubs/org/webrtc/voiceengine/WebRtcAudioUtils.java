/*
 * Stand-in for the webrtc fork's legacy org.webrtc.voiceengine.WebRtcAudioUtils (the fork is not
 * served; io.github.webrtc-sdk dropped voiceengine). Only the member the app calls: the device
 * list is written to the log, one line a device (type, name, id, sink/source).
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
            Log.d(tag, "device: type=" + device.getType() + ", name=" + device.getProductName()
                    + ", id=" + device.getId() + (device.isSink() ? ", sink" : "")
                    + (device.isSource() ? ", source" : ""));
        }
    }
}
