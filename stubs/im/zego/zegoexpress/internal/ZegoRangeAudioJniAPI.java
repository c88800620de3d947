// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoReceiveRangeParam;
import im.zego.zegoexpress.entity.ZegoVocalRangeParam;

public final class ZegoRangeAudioJniAPI {
    /**
     * No range audio instance is made in this stub, whatever the index, while the SDK's native
     * call sets one up in its engine.
     */
    public static int createRangeAudioJni() {
        return 0;
    }

    public static void destroyRangeAudioJni(int p0) {}

    public static void setRangeAudioModeJni(int p0, int p1) {}

    public static void setRangeAudioCustomModeJni(int p0, int p1, int p2) {}

    public static void setPositionUpdateFrequencyJni(int p0, int p1) {}

    public static void setRangeAudioVolumeJni(int p0, int p1) {}

    public static int setStreamVocalRangeJni(String p0, float p1, int p2) {
        return 0;
    }

    public static void updateStreamPositionJni(String p0, float[] p1, int p2) {}

    public static void setTeamIDJni(String p0, int p1) {}

    public static int setAudioReceiveRangeJni(float p0, int p1) {
        return 0;
    }

    public static void enableMicrophoneJni(boolean p0, int p1) {}

    public static void enableSpeakerJni(boolean p0, int p1) {}

    public static void updateSelfPositionJni(float[] p0, float[] p1, float[] p2, float[] p3, int p4) {}

    public static void updateAudioSourceJni(String p0, float[] p1, int p2) {}

    public static void enableSpatializerJni(boolean p0, int p1) {}

    public static void muteUserJni(String p0, boolean p1, int p2) {}

    public static int setStreamVocalRangeJni(String p0, ZegoVocalRangeParam p1, int p2) {
        return 0;
    }

    public static int setAudioReceiveRangeJni(ZegoReceiveRangeParam p0, int p1) {
        return 0;
    }
}
