/*
 * Video post bean holding a local video path and a thumbnail path; toString reports only
 * videoPath.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qzone

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class QZonePublishVideoBean : QZonePublishBean() {

    /**
     * 本地的 视频文件地址
     */
    var videoPath: String? = null

    /**
     * PUBLISH_TYPE_VIDEO  保留字段缩略图的本地路径
     */
    var imagePath: String? = null

    init {
        // Parent init runs first and sets 3 (mood); this then overwrites it with 4 (video).
        this.pushlishType = PUBLISH_TYPE_VIDEO
    }

    override fun toString(): String {
        MethodTracer.i(64525)
        val s = "QZonePublishVideoBean(videoPath=$videoPath)"
        MethodTracer.o(64525)
        return s
    }
}
