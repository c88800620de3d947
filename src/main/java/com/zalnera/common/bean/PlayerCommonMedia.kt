/*
 * Player media item: the base class keeps id, url, duration and thumbnail, and this class adds a
 * kind code and a flag marking the add entry.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

class PlayerCommonMedia: BaseCommonMedia {

    /**
     * Tested by isPicture, isVoice and isVedio; the default 0 matches none of them, and the struct
     * constructor never sets it.
     */
    var type:Int = 0
    var isAdd = false

    companion object{
        const val TYPE_PICTURE = 1
        const val TYPE_VOICE = 2
        const val TYPE_VEDIO = 3

        /**
         * Returns an empty item with isAdd true and type 0, with no struct fields copied.
         */
        fun getAddStatus():PlayerCommonMedia{
            MethodTracer.i(45659)
            val media = PlayerCommonMedia()
            media.isAdd = true
            MethodTracer.o(45659)
            return media
        }

    }

    constructor()

    /**
     * Copies only the fields the struct reports as present, so absent ones keep the base class
     * defaults.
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

    fun isPicture():Boolean{
        return type == TYPE_PICTURE
    }

    fun isVoice():Boolean{
        return type == TYPE_VOICE
    }

    fun isVedio():Boolean{
        return type == TYPE_VEDIO
    }
}
