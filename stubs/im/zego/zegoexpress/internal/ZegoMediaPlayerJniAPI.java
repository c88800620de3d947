// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoMediaPlayerMediaInfo;
import im.zego.zegoexpress.entity.ZegoMediaPlayerStatisticsInfo;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class ZegoMediaPlayerJniAPI {
    public static int createMediaPlayerJni() {
        return 0;
    }

    public static void destroyMediaPlayerJni(int p0) {}

    public static void startJni(int p0) {}

    public static void stopJni(int p0) {}

    public static void pauseJni(int p0) {}

    public static void resumeJni(int p0) {}

    public static void seekToJni(int p0, long p1, int p2) {}

    public static void enableRepeatJni(int p0, boolean p1) {}

    public static void enableAuxJni(int p0, boolean p1) {}

    public static void muteLocalJni(int p0, boolean p1) {}

    public static void setPlayerCanvasJni(int p0, Object p1, int p2, int p3, boolean p4) {}

    public static void setVolumeJni(int p0, int p1) {}

    public static void setPlaySpeedJni(int p0, float p1) {}

    public static void setProgressIntervalJni(int p0, long p1) {}

    public static void setPlayVolumeJni(int p0, int p1) {}

    public static void setPublishVolumeJni(int p0, int p1) {}

    public static int getPlayVolumeJni(int p0) {
        return 0;
    }

    public static int getPublishVolumeJni(int p0) {
        return 0;
    }

    public static long getTotalDurationJni(int p0) {
        return 0;
    }

    public static long getCurrentProgressJni(int p0) {
        return 0;
    }

    public static long getCurrentRenderingProgressJni(int p0) {
        return 0;
    }

    public static int getAudioTrackCount(int p0) {
        return 0;
    }

    public static void setAudioTrackIndex(int p0, int p1) {}

    public static void setAudioTrackMode(int p0, int p1) {}

    public static void setAudioTrackPublishIndex(int p0, int p1) {}

    public static void enableVoiceChanger(int p0, boolean p1, float p2, int p3) {}

    public static int getCurrentStateJni(int p0) {
        return 0;
    }

    public static void takeSnapshotJni(int p0) {}

    public static void enableAccurateSeek(int p0, boolean p1, ZegoAccurateSeekConfig p2) {}

    public static int loadCopyrightedMusicResourceWithPositionJni(int p0, String p1, long p2) {
        return 0;
    }

    public static void setNetWorkBufferThreshold(int p0, int p1) {}

    public static void setNetWorkResourceMaxCache(int p0, int p1, int p2) {}

    /**
     * This out-parameter call, like getMediaInfoJni and getPlaybackStatisticsJni, leaves the
     * passed object as it came in this stub, while the SDK's native call fills it in.
     */
    public static void getNetWorkResourceCache(int p0, ZegoNetWorkResourceCache p1) {}

    public static void enableSoundLevelMonitor(int p0, boolean p1, int p2) {}

    public static void enableFrequencySpectrumMonitor(int p0, boolean p1, int p2) {}

    public static void setActiveAudioChannelJni(int p0, int p1) {}

    public static void clearViewJni(int p0) {}

    public static void getMediaInfoJni(int p0, ZegoMediaPlayerMediaInfo p1) {}

    public static void updatePosition(float[] p0, int p1) {}

    public static void setHttpHeader(HashMap<String,String> p0, int p1) {}

    public static void enableLiveAudioEffectJni(boolean p0, int p1, int p2) {}

    public static void enableLocalCacheJni(boolean p0, String p1, int p2) {}

    public static void enableViewMirrorJni(boolean p0, int p1) {}

    public static void setPlayMediaStreamTypeJni(int p0, int p1) {}

    public static void getPlaybackStatisticsJni(int p0, ZegoMediaPlayerStatisticsInfo p1) {}

    public static int loadResourceJni(int p0, String p1) {
        return 0;
    }

    public static int loadResourceWithPositionJni(int p0, String p1, long p2) {
        return 0;
    }

    public static int loadResourceFromMediaDataJni(int p0, byte[] p1, long p2) {
        return 0;
    }

    public static void enableVideoDataJni(int p0, boolean p1, int p2) {}

    public static void enableAudioDataJni(boolean p0, int p1) {}

    public static void enableBlockDataJni(boolean p0, int p1, int p2) {}

    public static void setVoiceChangerParam(int p0, float p1, int p2) {}

    public static int loadResourceWithConfigJni(int p0, int p1, long p2, int p3, String p4, ByteBuffer p5, int p6, String p7, String p8, int p9) {
        return 0;
    }
}
