/*
 * Holds one trend media entry copied from a structPPTrendCommonMedia message, keeping defaults for
 * any field the message lacks. When a thumbnail is present, its first "WxH" substring sets
 * srcWidth and srcHeight. videoCover falls back to url when thumbnail is empty.
 */
package com.zentezo.zalnera.trend.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

class TrendCommonMedia {

    var id: Long = 0

    var duration: Int=0

    var url: String = ""
        set(value) {
            MethodTracer.i(36247)
            field = value
            MethodTracer.o(36247)
        }

    var thumbnail: String = ""
        set(value) {
            MethodTracer.i(36248)
            field = value
            MethodTracer.o(36248)
        }

    var tagNames: MutableList<String> = ArrayList<String>()
        set(value) {
            MethodTracer.i(36249)
            field = value
            MethodTracer.o(36249)
        }

    var srcWidth = 0
    var srcHeight = 0

    constructor()
    constructor(media: ZalneRaBusiness.structPPTrendCommonMedia) {

        if (media.hasId()) {
            id = media.id
        }

        if (media.hasUrl()) {
            url = media.url
        }

        if (media.hasDuration()) {
            duration = media.duration
        }

        if (media.hasThumbnail()) {
            thumbnail = media.thumbnail

            // 从缩略图地址中解析 "宽x高" 得到原始尺寸
            try {
                SIZE_REGEX.find(thumbnail)?.value?.let {
                    // SIZE_REGEX matches text such as "640x480", and NUMBER_REGEX then yields 640
                    // as the width and 480 as the height. With no match, both stay 0.
                    NUMBER_REGEX.findAll(it).withIndex().forEach {
                        when(it.index) {
                            0 -> srcWidth = it.value.value.toInt()
                            1 -> srcHeight = it.value.value.toInt()
                        }
                    }
                }

            } catch (e: Exception) {
                // A digit run too long for Int makes toInt() throw, which lands here and resets
                // both sizes to 0.
                srcWidth = 0
                srcHeight = 0
            }
        }

        if (media.tagNamesCount > 0) {
            // Appends to the list that is already there rather than replacing it.
            media.tagNamesList?.forEach { tagNames.add(it) }
        }
    }

    val videoCover: String
        get() {
            MethodTracer.i(36250)
            val cover = if (thumbnail.isEmpty()) {
                url
            } else {
                thumbnail
            }
            MethodTracer.o(36250)
            return cover
        }

    companion object {
        /**
         * Each dimension must start with 1-9, so a size such as 0x480 never matches.
         */
        const val SIZE_PATTERN = "[1-9]\\d*x[1-9]\\d*"

        const val NUMBER_PATTERN = "[1-9]\\d*"

        val SIZE_REGEX = SIZE_PATTERN.toRegex()

        val NUMBER_REGEX = NUMBER_PATTERN.toRegex()
    }

}
