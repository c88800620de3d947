// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetLyricConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetSharedConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetSharedConfigV2;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicQueryCacheConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicQueryCacheConfigV2;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfigV2;

public final class ZegoCopyrightedMusicJniAPI {
    public static int createCopyrightedMusicJni() {
        return 0;
    }

    public static void destroyCopyrightedMusicJni(int p0) {}

    public static int initCopyrightedMusic(ZegoCopyrightedMusicConfig p0) {
        return 0;
    }

    public static long getCacheSize() {
        return 0;
    }

    public static void clearCache() {}

    public static int sendExtendedRequest(String p0, String p1) {
        return 0;
    }

    public static int getLrcLyric(String p0) {
        return 0;
    }

    public static int getLrcLyric(String p0, int p1) {
        return 0;
    }

    public static int getKrcLyricByToken(String p0) {
        return 0;
    }

    public static int requestSong(ZegoCopyrightedMusicRequestConfig p0) {
        return 0;
    }

    public static int requestAccompaniment(ZegoCopyrightedMusicRequestConfig p0) {
        return 0;
    }

    public static int requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig p0) {
        return 0;
    }

    public static int getMusicByToken(String p0) {
        return 0;
    }

    public static int requestResource(ZegoCopyrightedMusicRequestConfig p0, int p1) {
        return 0;
    }

    public static int requestResource(ZegoCopyrightedMusicRequestConfigV2 p0) {
        return 0;
    }

    public static int getSharedResource(ZegoCopyrightedMusicGetSharedConfig p0, int p1) {
        return 0;
    }

    public static int getSharedResource(ZegoCopyrightedMusicGetSharedConfigV2 p0) {
        return 0;
    }

    /**
     * Each queryCache overload answers false here, so nothing ever reads as cached, while the SDK
     * asks its native engine about its local cache.
     */
    public static boolean queryCache(String p0, int p1) {
        return false;
    }

    public static boolean queryCache(String p0, int p1, int p2) {
        return false;
    }

    public static boolean queryCache(ZegoCopyrightedMusicQueryCacheConfig p0) {
        return false;
    }

    public static int download(String p0) {
        return 0;
    }

    public static void cancelDownload(String p0) {}

    public static long getDuration(String p0) {
        return 0;
    }

    public static void setScoringLevel(int p0) {}

    public static int startScore(String p0, int p1) {
        return 0;
    }

    public static int pauseScore(String p0) {
        return 0;
    }

    public static int resumeScore(String p0) {
        return 0;
    }

    public static int stopScore(String p0) {
        return 0;
    }

    public static int resetScore(String p0) {
        return 0;
    }

    public static int getPreviousScore(String p0) {
        return 0;
    }

    public static int getAverageScore(String p0) {
        return 0;
    }

    public static int getTotalScore(String p0) {
        return 0;
    }

    public static int getFullScore(String p0) {
        return 0;
    }

    public static int getCurrentPitch(String p0) {
        return 0;
    }

    public static int getStandardPitch(String p0) {
        return 0;
    }

    public static int getLrcLyric(ZegoCopyrightedMusicGetLyricConfig p0) {
        return 0;
    }

    public static boolean queryCache(ZegoCopyrightedMusicQueryCacheConfigV2 p0) {
        return false;
    }
}
