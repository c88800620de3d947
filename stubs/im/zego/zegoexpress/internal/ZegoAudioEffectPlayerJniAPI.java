// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

public final class ZegoAudioEffectPlayerJniAPI {
    /**
     * No effect player is made in this stub, whatever the index, while the SDK's native call sets
     * one up in its engine.
     */
    public static int createZegoAudioEffectPlayerJni() {
        return 0;
    }

    public static void destroyAudioEffectPlayerJni(int p0) {}

    public static void unloadResource(int p0, int p1) {}

    public static void updatePosition(int p0, float[] p1, int p2) {}

    public static void start(int p0, String p1, ZegoAudioEffectPlayConfig p2, int p3) {}

    public static void stop(int p0, int p1) {}

    public static void pause(int p0, int p1) {}

    public static void resume(int p0, int p1) {}

    public static void stopAll(int p0) {}

    public static void pauseAll(int p0) {}

    public static void resumeAll(int p0) {}

    public static int seekToJni(int p0, int p1, long p2) {
        return 0;
    }

    public static void setVolume(int p0, int p1, int p2) {}

    public static void setPlayVolume(int p0, int p1, int p2) {}

    public static void setPublishVolume(int p0, int p1, int p2) {}

    public static void setVolumeAll(int p0, int p1) {}

    public static void setPlayVolumeAll(int p0, int p1) {}

    public static void setPublishVolumeAll(int p0, int p1) {}

    public static void setPlaySpeed(int p0, float p1, int p2) {}

    public static long getTotalDuration(int p0, int p1) {
        return 0;
    }

    public static long getCurrentProgress(int p0, int p1) {
        return 0;
    }

    public static int loadResourceJni(int p0, int p1, String p2) {
        return 0;
    }
}
