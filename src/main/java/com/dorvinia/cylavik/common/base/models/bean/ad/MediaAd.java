/*
 * Holds one media ad as public fields. The empty constructor leaves them at null or 0 for filling
 * field by field, and the other copies each field of a mediaAd message.
 */
package com.dorvinia.cylavik.common.base.models.bean.ad;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * A media ad as MediaAdStorage keeps it in the media_ad table.
 */
public class MediaAd {
    public long id;
    public String title;
    public String image;
    public String info;
    public String requestData;
    public String badgeText;
    public String action;

    public MediaAd() {
    }

    /**
     * Protobuf getters of unset fields give 0 or an empty string, so this constructor never stores
     * null.
     */
    public MediaAd(LZModelsPtlbuf.mediaAd ad) {
        id = ad.getId();
        title = ad.getTitle();
        image = ad.getImage();
        info = ad.getInfo();
        requestData = ad.getRequestData();
        badgeText = ad.getBadgeText();
        action = ad.getAction();
    }
}
