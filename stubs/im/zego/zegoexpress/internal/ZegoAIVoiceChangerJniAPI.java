// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

public final class ZegoAIVoiceChangerJniAPI {
    public static int createAIVoiceChangerJni() {
        return 0;
    }

    public static void destroyAIVoiceChangerJni(int p0) {}

    public static boolean isAIVoiceChangerSupportedJni() {
        return false;
    }

    public static void initEngineJni(int p0) {}

    public static void updateJni(int p0) {}

    public static void getSpeakerListJni(int p0) {}

    public static void setSpeakerJni(int p0, int p1) {}
}
