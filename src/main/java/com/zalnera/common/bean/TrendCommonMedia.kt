/*
 * Trend-post media item, filled from the same struct type as player media, adding a PER flag and
 * tag name that its struct constructor leaves at their defaults.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 动态媒体模型
 */
class TrendCommonMedia: BaseCommonMedia {
    //是否是PER模型
    var isPer: Boolean = false

    var tagName: String = ""

    constructor()

    /**
     * Copies id, url, duration and thumbnail only when the struct has each.
     */
    constructor(media:ZalneRaBusiness.structPPPlayerCommonMedia ):super() {
        if (media.hasId()){
            id = media.id
        }
        if (media.hasUrl()){
            url = media.url
        }
        if (media.hasDuration()){
            duration = media.duration
        }
        if (media.hasThumbnail()){
            thumbnail = media.thumbnail
        }
    }
}
