package com.dorvinia.cylavik.common.base.models.bean.live.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 直播卡片消息类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveCardType {

    // 普通消息
    int ITEM_TYPE_CARD = 0;

    // 第三方广告卡片类型
    int ITEM_TYPE_THIRD_AD = 5;

    // 头像加点播的卡片类型
    int ITEM_TYPE_ITIMG = 3;

    // 主播收到福袋邀请的卡片类型
    int ITEM_TYPE_RCARD = 7;
}
