package com.dorvinia.cylavik.common.base.models.bean.ad;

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
}
