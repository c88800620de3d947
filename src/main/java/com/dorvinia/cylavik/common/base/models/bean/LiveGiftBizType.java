package com.dorvinia.cylavik.common.base.models.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe 礼物reciver动画业务type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveGiftBizType {
    /**
     * 普通默认奖励礼物
     */
    int COMMON_GIFT = 0;
    /**
     * 魔法礼物
     */
    int MAGIC_GIFT = 1;
    /**
     * 补充礼物
     */
    int FILL_GIFT = 2;
    /**
     * 魔法礼物，新版效果,使用pag svg资源
     */
    int MAGIC_NEW_GIFT = 4;
    /**
     * 涂鸦礼物新版效果,使用涂鸦资源
     */
    int GRAFFITI_GIFT = 5;
    /**
     * 治愈礼物，新版效果,使用治愈pag、svg、mp4资源
     */
    int TREASURE_GIFT = 6;
}
