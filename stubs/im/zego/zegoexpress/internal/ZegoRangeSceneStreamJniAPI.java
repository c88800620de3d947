// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoReceiveRangeParam;

public final class ZegoRangeSceneStreamJniAPI {
    public static int setReceiveRange(int p0, float p1) {
        return 0;
    }

    public static int enableRangeSpatializer(int p0, boolean p1) {
        return 0;
    }

    public static int mutePlayAudio(int p0, String p1, boolean p2) {
        return 0;
    }

    public static int mutePlayVideo(int p0, String p1, boolean p2) {
        return 0;
    }

    public static int setReceiveRange(int p0, ZegoReceiveRangeParam p1) {
        return 0;
    }
}
