/*
 * Converts banner image entries (picture URL, click action, ext, id) from either wire shape, one
 * output per input in input order. All four fields are lateinit. from() sets each field only when
 * the message has it, so reading a field that was never set throws
 * UninitializedPropertyAccessException. copy() always sets picUrl, ext and id, using an empty
 * string for null, but sets action only when the text is not blank and parses.
 */
package com.zalnera.base.model.beans.adv

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.home.model.structMediaImage
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import org.json.JSONObject

class MediaImage {
    companion object {
        @Suppress("LongMethod")
        fun from(image: ZalneRaBusiness.structPPMediaImage): MediaImage {
            MethodTracer.i(52861)
            val temp = MediaImage()
            if (image.hasPicUrl()) {
                temp.picUrl = image.picUrl
            }
            if (image.hasAction()) {
                // Any failure while building the JSONObject or parsing the Action is swallowed,
                // which leaves action uninitialized.
                runCatching {
                    temp.action = Action.parseJson(JSONObject(image.action), "")
                }
            }
            if (image.hasExt()) {
                temp.ext = image.ext
            }
            if (image.hasBannerId()) {
                temp.id = image.bannerId
            }
            MethodTracer.o(52861)
            return temp
        }

        /**
         * Each input gives one image, in the same order; an empty input gives an empty list.
         */
        fun from(images: MutableList<ZalneRaBusiness.structPPMediaImage>): MutableList<MediaImage> {
            MethodTracer.i(52862)
            val result: MutableList<MediaImage> = mutableListOf()
            images.forEach {
                result.add(from(it))
            }
            MethodTracer.o(52862)
            return result
        }

        fun copy(images: List<structMediaImage>): List<MediaImage> {
            MethodTracer.i(52863)
            val result: MutableList<MediaImage> = mutableListOf()
            images.forEach {
                result.add(copy(it))
            }
            MethodTracer.o(52863)
            return result
        }

        @Suppress("LongMethod")
        fun copy(image: structMediaImage): MediaImage {
            MethodTracer.i(52864)
            val temp = MediaImage()
            temp.picUrl = image.picUrl ?: ""
            // The catch covers the whole block, so malformed action JSON leaves action unset
            // instead of failing the copy.
            runCatching {
                if (!image.action.isNullOrBlank()) {
                    temp.action = Action.parseJson(JSONObject(image.action), "")
                }
            }
            temp.ext = image.ext ?: ""
            // A null bannerId becomes an empty string, so id is always set here.
            temp.id = image.bannerId ?: ""
            MethodTracer.o(52864)
            return temp
        }
    }

    lateinit var picUrl: String

    lateinit var action: Action

    lateinit var ext: String

    lateinit var id: String
}
