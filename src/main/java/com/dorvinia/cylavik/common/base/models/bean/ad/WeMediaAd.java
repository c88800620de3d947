/*
 * Holds one media ad entry and fills it in place from its protobuf message through copyWithPtlbuf.
 * Only fields the message marks as present are copied, so values already set survive a partial
 * update.
 */
package com.dorvinia.cylavik.common.base.models.bean.ad;

import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 微电台广告
 */
public class WeMediaAd {

    public static final int TYPE_RADIO = 1;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_SEARCH = 100;
    //媒体id
    public long id;
    //媒体图片
    public Photo image;
    //点击媒体跳转地址 scheme
    public String action;
    //开始展示时间
    public int startTime;
    //结束播放时间
    public int endTime;
    //轮播广告，当前轮播窗口相对开始播放时间偏移量
    public int timeStamp;

    public long refId;

    public String mSearchKeyWord;

    public int type;

    /**
     * The message is dereferenced at once, so it must not be null. Each field is overwritten only
     * when its hasX() check is true, and the image is wrapped in a new Photo. type, refId,
     * mSearchKeyWord and timeStamp are never assigned here, so whoever builds the object must set
     * them separately.
     */
    public void copyWithPtlbuf(LZModelsPtlbuf.weMediaAd weMediaAd) {
        if (weMediaAd.hasId()) {
            id = weMediaAd.getId();
        }
        if (weMediaAd.hasImage()) {
            image = new Photo(weMediaAd.getImage());
        }
        if (weMediaAd.hasAction()) {
            action = weMediaAd.getAction();
        }
        if (weMediaAd.hasStartTime()) {
            startTime = weMediaAd.getStartTime();
        }

        if (weMediaAd.hasEndTime()) {
            endTime = weMediaAd.getEndTime();
        }
    }

}
