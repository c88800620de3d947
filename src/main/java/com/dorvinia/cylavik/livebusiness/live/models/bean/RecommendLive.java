package com.dorvinia.cylavik.livebusiness.live.models.bean;

import com.zentezo.zalnera.ZalneRaBusiness;

import java.io.Serializable;

/**
 * A page of the room pager: the room's id, its cover (shown blurred while the room loads), its
 * stream urls, whether the room joins its game on entry, and the report data of a slide to it.
 * The studio fragment gets it in its arguments, so it is Serializable.
 */
public class RecommendLive implements Serializable {
    public long liveId;
    public boolean isAutoJoin;
    public String cover;
    public String highUrl;
    public String lowUrl;
    public String reportData;

    /**
     * The room of a slide recommendation; null for a null item.
     */
    public static RecommendLive from(ZalneRaBusiness.structPPSlideRecommendLive item) {
        if (item == null) {
            return null;
        }
        RecommendLive live = new RecommendLive();
        live.liveId = item.getLiveId();
        live.cover = reSizeUrl(item.getCover());
        live.reportData = item.getReportData();
        return live;
    }

    /**
     * The cover at 640x640: the "_WxH." size token of an image url is replaced, as the app's other
     * image urls are resized; a url without the token, or null, comes back as it is.
     */
    public static String reSizeUrl(String url) {
        if (url == null) {
            return null;
        }
        return url.replaceAll("_\\d*x+\\d*\\.", "_640x640.");
    }
}
