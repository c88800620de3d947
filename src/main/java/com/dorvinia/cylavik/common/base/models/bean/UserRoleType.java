package com.dorvinia.cylavik.common.base.models.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 角色类型，规范角色的命名
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserRoleType {

    /**
     * 普通
     */
    public static final int NORMAL = 0;

    /**
     * 主播
     */
    public static final int JOCKEY = 1;

    /**
     * 管理员
     */
    public static final int MANAGER = 2;

    /**
     * 群主
     */
    public static final int QUN = 3;

    /**
     * 明星
     */
    public static final int STAR = 4;

    /**
     * 守护
     */
    public static final int GUARDIAN = 5;

    /**
     * 互动直播主持组
     */
    public static final int FUN_MODE_HOST = 6;

    /**
     * 频道直播房管
     */
    public static final int CHANNEL_LIVE_MANAGER = 7;

    /**
     * 趣轮播主持
     */
    public static final int FUN_CAROUSEL_HOST = 8;
}
