/*
 * Numbers the sign-in platforms consecutively from 0 to 12 with no gaps and reserves -1 as the
 * value for no platform; the numbering is unrelated to PlatformNetworkType, so for example phone
 * is 5 here but 20 there.
 */
package com.zentezo.component.auth.base.constant

object PlatformType {
    const val AUTH_PLATFORM_TYPE_NONE = -1
    const val AUTH_PLATFORM_TYPE_QQ = 0
    const val AUTH_PLATFORM_TYPE_WEIXIN = 1
    const val AUTH_PLATFORM_TYPE_SINAWEIBO = 2
    const val AUTH_PLATFORM_TYPE_FACEBOOK = 3
    const val AUTH_PLATFORM_TYPE_GOOGLE = 4
    const val AUTH_PLATFORM_TYPE_PHONE = 5
    const val AUTH_PLATFORM_TYPE_TWITTER = 6
    const val AUTH_PLATFORM_TYPE_TIKTOK = 7
    const val AUTH_PLATFORM_TYPE_APPSTORE = 8
    const val AUTH_PLATFORM_TYPE_DOUYIN = 9
    const val AUTH_PLATFORM_TYPE_SNAPCHAT = 10
    const val AUTH_PLATFORM_TYPE_LINE = 11
    const val AUTH_PLATFORM_TYPE_TWITTER_2 = 12
}
