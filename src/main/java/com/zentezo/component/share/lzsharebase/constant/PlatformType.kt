/*
 * Holds the integer codes for share targets that FlashConfig produces and checks, with -1 meaning
 * no match and -2 meaning any target. getPlatformAll lists the concrete codes and getPlatformName
 * turns a code into a short label. The codes are plain Int constants, so any Int can be passed and
 * unknown ones fall to the default label.
 */
package com.zentezo.component.share.lzsharebase.constant

/**
 * 分享常量
 *
 */
object PlatformType {

    /**
     * Returned by FlashConfig.getPlatformTypeByComponentName when no component name matches.
     */
    const val SHARE_PLATFORM_TYPE_NONE = -1

    const val SHARE_PLATFORM_TYPE_QQ = 0

    /**
     * 微信
     */
    const val SHARE_PLATFORM_TYPE_WEIXIN_SESSION = 1

    /**
     * 新浪微博
     */
    const val SHARE_PLATFORM_TYPE_SINAWEIBO = 2

    /**
     * FaceBook
     */
    const val SHARE_PLATFORM_TYPE_FACEBOOK = 3

    /**
     * QQ空间
     */
    const val SHARE_PLATFORM_TYPE_QZONE = 4

    /**
     * Instagram
     */
    const val SHARE_PLATFORM_TYPE_INSTAGRAM = 5

    /**
     * 分享到安卓
     */
    const val SHARE_PLATFORM_TYPE_ANDROID = 6

    /**
     * WhatsApp
     */
    const val SHARE_PLATFORM_TYPE_WHATSAPP = 7

    /**
     * 微信朋友圈
     */
    const val SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS = 8

    /**
     * 微信收藏
     */
    const val SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE = 9

    /**
     * 复制内容
     */
    const val SHARE_PLATFORM_TYPE_COPY = 10

    /**
     * LINE
     */
    const val SHARE_PLATFORM_TYPE_LINE = 11

    /**
     * Twitter
     */
    const val SHARE_PLATFORM_TYPE_TWITTER = 12

    /**
     * Messenger
     */
    const val SHARE_PLATFORM_TYPE_MESSENGER = 13

    /**
     * SnapChat
     */
    const val SHARE_PLATFORM_TYPE_SNAPCHAT = 14

    /**
     * TIKTOK
     */
    const val SHARE_PLATFORM_TYPE_TIKTOK_PUBLISH = 15


    /**
     * 抖音
     */
    const val SHARE_PLATFORM_TYPE_DOUYIN_PUBLISH = 18
    const val SHARE_PLATFORM_TYPE_DOUYIN_EDIT = 19
    const val SHARE_PLATFORM_TYPE_DOUYIN_CONTACTS = 20
    /**
     * 所有
     */
    const val SHARE_PLATFORM_TYPE_ALL = -2

    /**
     * Returns a new array on each call with the nineteen concrete codes, excluding NONE and ALL;
     * entries are grouped by platform rather than sorted, so WEIXIN_MOMENTS (8) follows
     * WEIXIN_SESSION (1).
     */
    fun getPlatformAll(): IntArray {
        return intArrayOf(
            SHARE_PLATFORM_TYPE_QQ,
            SHARE_PLATFORM_TYPE_WEIXIN_SESSION,
            SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS,
            SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE,
            SHARE_PLATFORM_TYPE_SINAWEIBO,
            SHARE_PLATFORM_TYPE_FACEBOOK,
            SHARE_PLATFORM_TYPE_QZONE,
            SHARE_PLATFORM_TYPE_INSTAGRAM,
            SHARE_PLATFORM_TYPE_ANDROID,
            SHARE_PLATFORM_TYPE_WHATSAPP,
            SHARE_PLATFORM_TYPE_LINE,
            SHARE_PLATFORM_TYPE_TWITTER,
            SHARE_PLATFORM_TYPE_MESSENGER,
            SHARE_PLATFORM_TYPE_SNAPCHAT,
            SHARE_PLATFORM_TYPE_TIKTOK_PUBLISH,
            SHARE_PLATFORM_TYPE_DOUYIN_PUBLISH,
            SHARE_PLATFORM_TYPE_DOUYIN_EDIT,
            SHARE_PLATFORM_TYPE_DOUYIN_CONTACTS,
            SHARE_PLATFORM_TYPE_COPY
        )
    }

    /**
     * Codes without a branch, such as DOUYIN_CONTACTS, COPY, NONE and ALL, all yield "unknow".
     */
    fun getPlatformName(platformType: Int): String {
        return when(platformType) {
            SHARE_PLATFORM_TYPE_QQ -> {
                "QQ"
            }
            SHARE_PLATFORM_TYPE_QZONE -> {
                "Qzone"
            }
            SHARE_PLATFORM_TYPE_WEIXIN_SESSION -> {
                "WX"
            }
            SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS -> {
                "WX_Mom"
            }
            SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE -> {
                "WX_Fav"
            }
            SHARE_PLATFORM_TYPE_SINAWEIBO -> {
                "Sina"
            }
            SHARE_PLATFORM_TYPE_FACEBOOK -> {
                "FB"
            }
            SHARE_PLATFORM_TYPE_INSTAGRAM -> {
                "Inst"
            }
            SHARE_PLATFORM_TYPE_ANDROID -> {
                "Android"
            }
            SHARE_PLATFORM_TYPE_WHATSAPP -> {
                "WS"
            }
            SHARE_PLATFORM_TYPE_LINE -> {
                "Line"
            }
            SHARE_PLATFORM_TYPE_TWITTER -> {
                "Twitter"
            }
            SHARE_PLATFORM_TYPE_SNAPCHAT -> {
                "SC"
            }
            SHARE_PLATFORM_TYPE_TIKTOK_PUBLISH -> {
                "tiktok_publish"
            }
            SHARE_PLATFORM_TYPE_DOUYIN_PUBLISH -> {
                "douyin_publish"
            }
            SHARE_PLATFORM_TYPE_DOUYIN_EDIT -> {
                "douyin_edit"
            }
            SHARE_PLATFORM_TYPE_MESSENGER -> {
                "Messenger"
            }
            else -> {
                "unknow"
            }
        }
    }
}
