/*
 * Lists integer network codes per sign-in channel; they follow a separate, non-contiguous
 * numbering from PlatformType, and AuthRdsUtils.postAuthAccount takes one as its optional network
 * field.
 */
package com.zentezo.component.auth.base.constant

@Suppress("unused")
object PlatformNetworkType {
    const val NETWORK_SINAWEIBO = 1
    const val NETWORK_PHONE = 20
    const val NETWORK_FACEBOOK = 45
    const val NETWORK_GOOGLE = 44
    const val NETWORK_APPSTORE = 47
    const val NETWORK_JIYAN = 36
    const val NETWORK_SNAPCHAT = 30
    const val NETWORK_TIKTOK = 29
    const val NETWORK_TWITTER = 49
    const val NETWORK_TWITTER_2 = 50
    const val NETWORK_LINE = 48
    const val NETWORK_QQ = 24
    const val NETWORK_WEIXIN = 51
}
