package com.dorvinia.cylavik.model;

import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdRequester;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * A third-party ad, as ThirdAdCache holds it by ad id: its image and monitor addresses, its action,
 * and how long and how often it may be shown before it is asked for again.
 */
public class ThirdAd {
    public long adId;
    public String action;
    public String badgeText;
    /** Extra parameters the server wants back with each request and report of this ad. */
    public String requestData;
    public AndroidUrls androidUrls;
    /** The share of the view's height that must be on screen for an exposure to count. */
    public float minExposePercent;
    public int exposeTimes;
    /** Up to this many exposures are counted; 0 counts every one. */
    public int maxExposeTimes;
    public int sdkType;
    /** When the ad was fetched (ms); 0 once a click has used it up. */
    public long refreshTime;
    /** How long the ad stays valid after it was fetched (ms). */
    public long validTime;
    /** Whether the ad is asked for again once it has been exposed. */
    public boolean refreshAfterExpose;

    /** The addresses of the ad for Android: its image and the monitor addresses of exposures and clicks. */
    public static class AndroidUrls {
        public String imageUrl;
        public List<String> exposeUrls = new ArrayList<>();
        public List<String> clickUrls = new ArrayList<>();
    }

    /** The ad as the server sent it, fetched now. */
    public static ThirdAd from(LZModelsPtlbuf.thirdAd message) {
        ThirdAd ad = new ThirdAd();
        ad.adId = message.getAdId();
        ad.action = message.getAction();
        ad.badgeText = message.getBadgeText();
        ad.requestData = message.getRequestData();
        ad.androidUrls = new AndroidUrls();
        ad.androidUrls.imageUrl = message.getImageUrl();
        ad.androidUrls.exposeUrls.addAll(message.getExposeUrlsList());
        ad.androidUrls.clickUrls.addAll(message.getClickUrlsList());
        ad.minExposePercent = message.getMinExposePercent();
        ad.maxExposeTimes = message.getMaxExposeTimes();
        ad.sdkType = message.getSdkType();
        ad.validTime = message.getValidTime();
        ad.refreshAfterExpose = message.getRefreshAfterExpose();
        ad.refreshTime = System.currentTimeMillis();
        return ad;
    }

    /** The key under which the views of one ad on one page position hear that it changed. */
    public static String notificationKey(long adId, int position) {
        return "third_ad_" + adId + "_" + position;
    }

    /** The request that asks for this ad again, with the request data of the cached ad. */
    public static List<ThirdAdRequester> getThirdAdRequester(long adId) {
        ThirdAdRequester requester = new ThirdAdRequester();
        requester.adId = adId;
        ThirdAd cached = ThirdAdCache.getInstance().getThirdAd(adId);
        requester.requestData = cached != null && cached.requestData != null ? cached.requestData : "";
        List<ThirdAdRequester> requesters = new ArrayList<>();
        requesters.add(requester);
        return requesters;
    }

    public String getImageUrl() {
        return androidUrls != null ? androidUrls.imageUrl : null;
    }

    public boolean isTimeout() {
        return refreshTime <= 0 || System.currentTimeMillis() - refreshTime > validTime;
    }

    public void clearRefreshTime() {
        refreshTime = 0;
    }

    public boolean needExpose() {
        return maxExposeTimes <= 0 || exposeTimes < maxExposeTimes;
    }

    public boolean needRefreshAfterExpose() {
        return refreshAfterExpose && exposeTimes > 0;
    }

    public void updateExposeTimes(int times) {
        exposeTimes = times;
    }
}
