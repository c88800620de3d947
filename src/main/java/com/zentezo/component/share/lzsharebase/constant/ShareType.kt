/*
 * Integer codes for the kind of content being shared, from plain text to music video, with -1
 * meaning none; they are plain Int constants, not an enum.
 */
package com.zentezo.component.share.lzsharebase.constant

/**
 * 分享类型
 *
 */
object ShareType {

    const val SHARE_TYPE_NONE = -1

    /**
     * 文本
     */
    const val SHARE_TYPE_TEXT = 0

    /**
     * 纯图片
     */
    const val SHARE_TYPE_IMAGE = 1

    /**
     * 视频
     */
    const val SHARE_TYPE_VIDEO = 2

    /**
     * 音乐
     */
    const val SHARE_TYPE_MUSIC = 3

    /**
     * 网页链接
     */
    const val SHARE_TYPE_WEB = 4

    /**
     * 微信小程序
     */
    const val SHARE_TYPE_MINIPROGRAM = 5

    /**
     * 引导下载app
     */
    const val SHARE_TYPE_APP = 6

    /**
     * 音乐视频
     */
    const val SHARE_TYPE_MUSIC_VIDEO = 7
}
