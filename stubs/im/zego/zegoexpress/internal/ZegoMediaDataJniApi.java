// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

public final class ZegoMediaDataJniApi {
    public static int createMediaDataPublisher(int p0, int p1) {
        return 0;
    }

    public static void destroyMediaDataPublisher(int p0) {}

    public static void addMediaFilePath(int p0, String p1, boolean p2) {}

    public static void reset(int p0) {}

    public static void setVideoSendDelayTime(int p0, int p1) {}

    public static void seekTo(int p0, long p1) {}

    public static long getTotalDuration(int p0) {
        return 0;
    }

    public static long getCurrentDuration(int p0) {
        return 0;
    }
}
