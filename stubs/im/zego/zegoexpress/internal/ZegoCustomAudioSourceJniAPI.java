// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import java.nio.ByteBuffer;

public final class ZegoCustomAudioSourceJniAPI {
    public static int createCustomAudioSourceJni() {
        return 0;
    }

    public static int startCaptureJni(int p0) {
        return 0;
    }

    public static int stopCaptureJni(int p0) {
        return 0;
    }

    public static int enableAECJni(int p0, boolean p1) {
        return 0;
    }

    public static int setVolumeJni(int p0, int p1) {
        return 0;
    }

    public static int muteJni(int p0, boolean p1) {
        return 0;
    }

    public static int pushAudioFrameJni(int p0, ByteBuffer p1, int p2, ZegoAudioFrameParam p3) {
        return 0;
    }

    public static void destroyCustomAudioSourceJni(int p0) {}
}
