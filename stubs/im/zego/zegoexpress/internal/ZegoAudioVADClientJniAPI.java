// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import java.nio.ByteBuffer;

public final class ZegoAudioVADClientJniAPI {
    public static long createZegoAudioVADClientJni() {
        return 0;
    }

    public static void destroyAudioVADClientJni(long p0) {}

    public static int resetJni(long p0) {
        return 0;
    }

    public static int updateJni(long p0, ByteBuffer p1, int p2, int p3, int p4) {
        return 0;
    }
}
