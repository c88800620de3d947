package com.dorvinia.cylavik.commonbusiness.ad.base.utils;

import com.zentezo.component.basetool.algorithm.Md5Util;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.commonbusiness.ad.models.bean.SplashAdPreloadData;
import com.dorvinia.cylavik.commonbusiness.ad.models.db.SplashAdPreloadStorage;
import com.dorvinia.cylavik.download.utils.DownloadUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Splash ad materials on disk and the choice of the ad to show. Materials are downloaded into the
 * download folder under the last path segment of their url (as the download manager names them).
 * The stored ads are read once and kept until the preload data changes or release is called.
 */
public class SplashAdUtils {

    private static final Random RANDOM = new Random();
    private static volatile List<SplashAdPreloadData> cachedAds;

    /** Where the material of this url is (or would be) stored; null for an empty url. */
    public static String getLocalFilePath(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return new File(FileModel.getInstance().getDownloadPath(), DownloadUtil.getFileName(url)).getAbsolutePath();
    }

    /** The local path of the url's material when the file is there, else null. */
    public static String getCachedFilePath(String url) {
        String path = getLocalFilePath(url);
        return path != null && FileUtils.isFileExists(path) ? path : null;
    }

    /** The md5 of the url text, the same value the download item is checked with. */
    public static String getMd5(String url) {
        return url == null ? "" : Md5Util.getMD5String(url);
    }

    /** True when the server changed anything the stored ad shows or plays. */
    public static boolean isContentChanged(SplashAdPreloadData local, LZModelsPtlbuf.splashAdPreloadData remote) {
        return local.splashAdType != remote.getSplashAdType()
                || !same(local.imageUrl, remote.getImageUrl())
                || !same(local.videoUrl, remote.getVideoUrl())
                || !same(local.action, remote.getAction())
                || !same(local.title, remote.getTitle())
                || !same(local.badgeText, remote.getBadgeText())
                || local.startTime != remote.getStartTime()
                || local.endTime != remote.getEndTime()
                || local.playDuration != remote.getCountdown()
                || Float.compare(local.videoAspect, remote.getVideoAspect()) != 0;
    }

    /**
     * Picture ads need the image, video ads the video, and video-with-picture ads both; each one
     * must be marked downloaded and still be on disk.
     */
    public static boolean isMaterialDownloaded(SplashAdPreloadData data) {
        boolean needImage = data.splashAdType != SplashAdPreloadData.ADTYPE_VIDEO;
        boolean needVideo = data.splashAdType != SplashAdPreloadData.ADTYPE_PICTURE;
        if (needImage && !isDownloaded(data.imageState, data.imageUrl)) {
            return false;
        }
        return !needVideo || isDownloaded(data.videoState, data.videoUrl);
    }

    /** Deletes the materials of the ads first, then their rows. */
    public static void deleteSplashAds(List<SplashAdPreloadData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (SplashAdPreloadData data : list) {
            deleteFile(data.imageUrl);
            deleteFile(data.videoUrl);
        }
        SplashAdPreloadStorage storage = SplashAdPreloadStorage.getInstance();
        if (storage != null) {
            storage.deleteAll(list);
        }
        cachedAds = null;
    }

    /** The stored ads changed: they are read again on the next use. */
    public static void onPreloadDataUpdated() {
        cachedAds = null;
    }

    /** True once the stored ads have been read. */
    public static boolean isSplashAdReady() {
        return loadAds() != null;
    }

    /** True when some stored ad is in its time window and has all its materials. */
    public static boolean canShowSplashAd() {
        return !showableAds().isEmpty();
    }

    /** One of the showable ads, picked at random; null when there is none. */
    public static SplashAdPreloadData getRandomSplashAd() {
        List<SplashAdPreloadData> ads = showableAds();
        return ads.isEmpty() ? null : ads.get(RANDOM.nextInt(ads.size()));
    }

    public static void release() {
        cachedAds = null;
    }

    private static List<SplashAdPreloadData> showableAds() {
        List<SplashAdPreloadData> result = new ArrayList<>();
        List<SplashAdPreloadData> ads = loadAds();
        if (ads == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        for (SplashAdPreloadData ad : ads) {
            if (ad.startTime <= now && now <= ad.endTime && isMaterialDownloaded(ad)) {
                result.add(ad);
            }
        }
        return result;
    }

    private static List<SplashAdPreloadData> loadAds() {
        List<SplashAdPreloadData> ads = cachedAds;
        if (ads == null) {
            SplashAdPreloadStorage storage = SplashAdPreloadStorage.getInstance();
            ads = storage == null ? null : storage.queryAll();
            cachedAds = ads;
        }
        return ads;
    }

    private static boolean isDownloaded(int state, String url) {
        return state == SplashAdPreloadData.DOWN_SUCCESS && getCachedFilePath(url) != null;
    }

    private static void deleteFile(String url) {
        String path = getLocalFilePath(url);
        if (path != null) {
            new File(path).delete();
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null || b.isEmpty() : a.equals(b);
    }
}
