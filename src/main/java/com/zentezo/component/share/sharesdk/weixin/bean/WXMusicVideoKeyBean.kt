/*
 * Detailed song share payload with metadata, audio URLs, duration and a cover in several forms.
 */
package com.zentezo.component.share.sharesdk.weixin.bean

import android.graphics.Bitmap

/**
 * Has no toString override, so printing it shows only title, scene and description from
 * WXMsgBaseBean.
 */
class WXMusicVideoKeyBean : WXMsgBaseBean() {
    /**
     * 歌曲标识符
     */
    var identification: String? = null

    /**
     * 歌词
     */
    var songLyric: String? = null

    /**
     * 专辑名字
     */
    var albumName: String? = null

    /**
     * 歌手
     */
    var singerName: String? = null

    /**
     * 发行日期
     */
    var issueDate: Long = 0L

    /**
     * 风格
     */
    var musicGenre: String? = null

    /**
     * 音频播放的url
     */
    var musicUrl: String? = null

    /**
     * 音频流播放的url
     */
    var musicDataUrl: String? = null

    /**
     * 音频时长
     */
    var duration: Int = 0

    /**
     * 音频封面图
     */
    var thumbBitmap: Bitmap? = null

    /**
     * 音频封面资源
     */
    var thumbData: ByteArray? = null
    /**
     * Cover image given as a file path.
     */
    var thumbPath: String? = null


    /**
     * Album thumbnail file path, kept separate from thumbPath.
     */
    var hdAlbumThumbFilePath: String? = null
}
