package com.zalnera.common.biz.share.manager

/**
 * 分享平台类型
 */
enum class SharePlatformType(val platType: Int) {
    /** 分享给全部平台 */
    SHARE_PLATFORM_TYPE_ALL(-2),

    /** 不分享平台 */
    SHARE_PLATFORM_TYPE_NONE(-1),

    /** 分享给QQ */
    SHARE_PLATFORM_TYPE_QQ(0),

    /** 分享给QQ空间 */
    SHARE_PLATFORM_TYPE_QZONE(4),

    /**
     * 分享给微信好友
     */
    SHARE_PLATFORM_TYPE_WEIXIN_SESSION(1),

    /**
     * 分享给微信朋友圈
     */
    SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS(8),

    /**
     * 分享给微信收藏
     */
    SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE(9),

    /**
     * 分享给直播互动
     */
    SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES(1001),

    /**
     * 分享给IM
     */
    SHARE_PLATFORM_TYPE_IM(1002),

    /**
     * 复制链接
     */
    SHARE_PLATFORM_TYPE_COPY(10),
}
