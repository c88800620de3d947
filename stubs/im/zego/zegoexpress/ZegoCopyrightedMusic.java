// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetSharedResourceCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentClipCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestResourceCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicResourceType;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicVendorID;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetLyricConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetSharedConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetSharedConfigV2;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicQueryCacheConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicQueryCacheConfigV2;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfigV2;

public abstract class ZegoCopyrightedMusic {
    public abstract void setEventHandler(IZegoCopyrightedMusicEventHandler eventHandler);

    public abstract void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, IZegoCopyrightedMusicInitCallback callback);

    public abstract long getCacheSize();

    public abstract void clearCache();

    public abstract void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback);

    public abstract void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback);

    public abstract void getLrcLyric(String songID, ZegoCopyrightedMusicVendorID vendorID, IZegoCopyrightedMusicGetLrcLyricCallback callback);

    public abstract void getLrcLyric(ZegoCopyrightedMusicGetLyricConfig config, IZegoCopyrightedMusicGetLrcLyricCallback callback);

    public abstract void getKrcLyricByToken(String token, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback);

    public abstract void requestSong(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestSongCallback callback);

    public abstract void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentCallback callback);

    public abstract void requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback);

    public abstract void getMusicByToken(String token, IZegoCopyrightedMusicGetMusicByTokenCallback callback);

    public abstract void requestResource(ZegoCopyrightedMusicRequestConfig config, ZegoCopyrightedMusicResourceType type, IZegoCopyrightedMusicRequestResourceCallback callback);

    public abstract void requestResource(ZegoCopyrightedMusicRequestConfigV2 config, IZegoCopyrightedMusicRequestResourceCallback callback);

    public abstract void getSharedResource(ZegoCopyrightedMusicGetSharedConfig config, ZegoCopyrightedMusicResourceType type, IZegoCopyrightedMusicGetSharedResourceCallback callback);

    public abstract void getSharedResource(ZegoCopyrightedMusicGetSharedConfigV2 config, IZegoCopyrightedMusicGetSharedResourceCallback callback);

    public abstract boolean queryCache(String songID, ZegoCopyrightedMusicType type);

    public abstract boolean queryCache(String songID, ZegoCopyrightedMusicType type, ZegoCopyrightedMusicVendorID vendorID);

    public abstract boolean queryCache(ZegoCopyrightedMusicQueryCacheConfig config);

    public abstract boolean queryCache(ZegoCopyrightedMusicQueryCacheConfigV2 configV2);

    public abstract void download(String songID, IZegoCopyrightedMusicDownloadCallback callback);

    public abstract void cancelDownload(String songID);

    public abstract long getDuration(String songID);

    public abstract void setScoringLevel(int level);

    public abstract int startScore(String songID, int duration);

    public abstract int pauseScore(String songID);

    public abstract int resumeScore(String songID);

    public abstract int stopScore(String songID);

    public abstract int resetScore(String songID);

    public abstract int getPreviousScore(String songID);

    public abstract int getAverageScore(String songID);

    public abstract int getTotalScore(String songID);

    public abstract int getFullScore(String songID);

    public abstract int getCurrentPitch(String songID);

    public abstract void getStandardPitch(String songID, IZegoCopyrightedMusicGetStandardPitchCallback callback);
}
