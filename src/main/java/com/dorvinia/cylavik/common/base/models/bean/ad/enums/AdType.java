package com.dorvinia.cylavik.common.base.models.bean.ad.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdType {
    /**
     * 原来的样式
     */
    int META_DATA = 0;
    /**
     * 普通电台
     */
    int RADIO = 4;
    /**
     * 标题、图片、底部
     */
    int TITLE_IMAGE_SUMMARY = 3;

    /**
     * 微信公众号
     */
    int THIRD_PARTY = 5;

    /**
     * 某一期节目
     */
    int PROGRAM = 6;

    /**
     * 直播广告
     */
    int LIVE = 7;
}
