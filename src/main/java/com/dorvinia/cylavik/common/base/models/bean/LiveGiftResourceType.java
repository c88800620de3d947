package com.dorvinia.cylavik.common.base.models.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe 礼物资源类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveGiftResourceType {
    /**
     * 图片类型
     */
    int IMAGE = 1;
    /**
     * h5类型
     */
    int H5 = 2;
    /**
     * svga类型
     */
    int SVGA = 3;
    /**
     * mp4类型
     */
    int MP4 = 4;
    /**
     * pag类型
     */
    int PAG = 5;

    /**
     * 油漆涂鸦类型
     */
    int PAINT = 6;

    /**
     * 治愈涂鸦类型
     */
    int TREASURE = 7;
}
