package com.dorvinia.cylavik.common.base.models.bean.ad;

import com.dorvinia.cylavik.model.ThirdAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Third-party ads held in memory by ad id; an id without an entry is an origin (own) ad.
 */
public class ThirdAdCache {
    private static final ThirdAdCache instance = new ThirdAdCache();

    private final Map<Long, ThirdAd> thirdAds = new ConcurrentHashMap<>();

    public static ThirdAdCache getInstance() {
        return instance;
    }

    /** The cached third-party ad of this id, or null. */
    public ThirdAd getThirdAd(long adId) {
        return thirdAds.get(adId);
    }

    public void putThirdAd(ThirdAd thirdAd) {
        thirdAds.put(thirdAd.adId, thirdAd);
    }

    public void removeThirdAd(long adId) {
        thirdAds.remove(adId);
    }
}
