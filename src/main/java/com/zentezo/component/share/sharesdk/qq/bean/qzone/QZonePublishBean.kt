/*
 * Base share data for publishing a QZone mood or video post; construction sets platformType to 4
 * and pushlishType to PUBLISH_TYPE_MOOD, which subclasses may overwrite in their own init blocks.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qzone

import com.zentezo.component.share.lzsharebase.bean.LzShareBean

/**
 * 发布说说或短视频
 */
open class QZonePublishBean : LzShareBean() {
    companion object {
        /** 说说  */
        const val PUBLISH_TYPE_MOOD = 3
        /** 视频说说  */
        const val PUBLISH_TYPE_VIDEO = 4
    }

    var title: String? = null
    var summary: String? = null
    var targetUrl: String? = null
    var pushlishType: Int = 0
    var hulianCallBack: String? = ""

    init {
        platformType = 4

        pushlishType = PUBLISH_TYPE_MOOD
        hulianCallBack = ""
    }
}
