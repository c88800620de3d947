/*
 * Converts a protobuf third-party ad message into a plain, mutable bean that can be shown as a
 * multitype list item, copying all of its fields in a single static factory call.
 */
package com.dorvinia.cylavik.common.base.models.bean.ad;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

public class ThirdAdWrapper implements Item {
    public long adId;
    public String imageUrl;
    public String action;
    public String title;
    public String badgeText;
    public String info;
    public int type;
    public String requestData;//额外请求参数

    /**
     * Returns null for a null message, so callers must check the result. Otherwise all eight
     * fields are copied without has-checks, so a field the message leaves unset takes the default
     * value of the generated getter.
     */
    public static ThirdAdWrapper from(LZModelsPtlbuf.thirdAdWrapper ad) {
        ThirdAdWrapper wrapper = null;
        if (null != ad) {
            wrapper = new ThirdAdWrapper();
            wrapper.adId = ad.getAdId();
            wrapper.requestData = ad.getRequestData();
            wrapper.type = ad.getType();
            wrapper.imageUrl = ad.getImageUrl();
            wrapper.action = ad.getAction();
            wrapper.title = ad.getTitle();
            wrapper.info = ad.getInfo();
            wrapper.badgeText = ad.getBadgeText();
        }
        return wrapper;
    }
}
