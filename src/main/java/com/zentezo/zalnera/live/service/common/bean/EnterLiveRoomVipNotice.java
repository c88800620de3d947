/*
 * Wraps a protobuf VIP entry notice and keeps only its background image string.
 */
package com.zentezo.zalnera.live.service.common.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 进入直播间vip用户通知
 */
public class EnterLiveRoomVipNotice {

    private String vipBackgroundImage;

    public EnterLiveRoomVipNotice(LZModelsPtlbuf.enterLiveRoomVipNotice notice) {
        // A null message, or one without this field, leaves vipBackgroundImage null, so the getter
        // can return null.
        if (notice != null && notice.hasVipBackgroundImage()) {
            vipBackgroundImage = notice.getVipBackgroundImage();
        }
    }

    public String getVipBackgroundImage() {
        return vipBackgroundImage;
    }
}
