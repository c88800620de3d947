package com.dorvinia.cylavik.commonbusiness.ad.base.utils;

import android.text.TextUtils;

import com.zentezo.component.basetool.algorithm.Md5Util;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.commonbusiness.ad.models.bean.SplashAdPreloadData;
import com.dorvinia.cylavik.commonbusiness.ad.models.db.SplashAdPreloadStorage;
import com.dorvinia.cylavik.download.utils.DownloadUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Splash ads preloaded by SplashAdManager: where their files lie (the download folder, under the
 * url's file name), which ads are ready to show now, and the clean-up of old ones.
 */
public class SplashAdUtils {

    private static final Random RANDOM = new Random();

    /** Ads read from storage since the last preload update; null until then. */
    private static volatile List<SplashAdPreloadData> availableAds;

    public static String getMd5(String url) {
        return url == null ? "" : Md5Util.INSTANCE.getMD5String(url);
    }

    public static String getLocalFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return new File(FileModel.getInstance().getDownloadPath(), DownloadUtil.getFileName(url)).getPath();
    }

    /** The downloaded file of url, or url itself while it is not downloaded. */
    public static String getCachedFilePath(String url) {
        String path = getLocalFilePath(url);
        return FileUtils.isFileExists(path) ? path : url;
    }

    /** Whether the files the ad's type shows are all downloaded. */
    public static boolean isMaterialDownloaded(SplashAdPreloadData data) {
        if (data == null) {
            return false;
        }
        boolean image = data.imageState == SplashAdPreloadData.DOWN_SUCCESS && FileUtils.isFileExists(getLocalFilePath(data.imageUrl));
        boolean video = data.videoState == SplashAdPreloadData.DOWN_SUCCESS && FileUtils.isFileExists(getLocalFilePath(data.videoUrl));
        switch (data.splashAdType) {
            case SplashAdPreloadData.ADTYPE_VIDEO:
                return video;
            case SplashAdPreloadData.ADTYPE_VIDEO_WITH_PICTURE:
                return image && video;
            default:
                return image;
        }
    }

    public static boolean isContentChanged(SplashAdPreloadData local, LZModelsPtlbuf.splashAdPreloadData remote) {
        if (local == null || remote == null) {
            return local != null || remote != null;
        }
        return !TextUtils.equals(local.imageUrl, remote.getImageUrl())
                || !TextUtils.equals(local.videoUrl, remote.getVideoUrl())
                || local.splashAdType != remote.getSplashAdType()
                || Float.compare(local.videoAspect, remote.getVideoAspect()) != 0
                || !TextUtils.equals(local.action, remote.getAction())
                || !TextUtils.equals(local.badgeText, remote.getBadgeText())
                || local.startTime != remote.getStartTime()
                || local.endTime != remote.getEndTime()
                || !TextUtils.equals(local.title, remote.getTitle())
                || local.playDuration != remote.getCountdown();
    }

    /** Deletes the ads' files and their rows. */
    public static void deleteSplashAds(List<SplashAdPreloadData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (SplashAdPreloadData data : list) {
            if (data == null) {
                continue;
            }
            FileUtils.deleteFileAt(getLocalFilePath(data.imageUrl));
            FileUtils.deleteFileAt(getLocalFilePath(data.videoUrl));
        }
        SplashAdPreloadStorage.getInstance().deleteAll(list);
    }

    /** Re-reads the stored ads after SplashAdManager updated them. */
    public static void onPreloadDataUpdated() {
        try {
            availableAds = SplashAdPreloadStorage.getInstance().queryAll();
        } catch (Exception e) {
            Logz.e(e);
            availableAds = new ArrayList<>();
        }
    }

    /** The preload data has been read since start (or the last release). */
    public static boolean isSplashAdReady() {
        return availableAds != null;
    }

    /** Ads whose time window holds now and whose files are downloaded. */
    private static List<SplashAdPreloadData> showableAds() {
        List<SplashAdPreloadData> ads = availableAds;
        List<SplashAdPreloadData> result = new ArrayList<>();
        if (ads == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        for (SplashAdPreloadData data : ads) {
            if (data != null && data.startTime <= now && now <= data.endTime && isMaterialDownloaded(data)) {
                result.add(data);
            }
        }
        return result;
    }

    public static boolean hasAvailableSplashAd() {
        return !showableAds().isEmpty();
    }

    public static boolean canShowSplashAd() {
        return hasAvailableSplashAd();
    }

    /** One of the showable ads, or null when there is none. */
    public static SplashAdPreloadData getRandomSplashAd() {
        List<SplashAdPreloadData> ads = showableAds();
        return ads.isEmpty() ? null : ads.get(RANDOM.nextInt(ads.size()));
    }

    public static void release() {
        availableAds = null;
    }
}
