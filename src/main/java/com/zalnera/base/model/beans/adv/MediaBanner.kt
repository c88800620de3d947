/*
 * Converts a banner's scale and image list from either wire shape, handing each image to
 * MediaImage. A banner starts with no images and scale 0.
 */
package com.zalnera.base.model.beans.adv

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.home.model.structMediaBanner

class MediaBanner {
    var images: List<MediaImage> = listOf()
        set(value) {
            MethodTracer.i(52860)
            field = value
            MethodTracer.o(52860)
        }

    var scale: Float = 0F

    companion object {
        /**
         * A message without a scale leaves it at 0, and one with no images keeps the empty list.
         */
        fun from(banner: ZalneRaBusiness.structPPMediaBanner): MediaBanner {
            MethodTracer.i(52858)
            val temp = MediaBanner()
            if (banner.hasScale()) {
                temp.scale = banner.scale
            }
            if (banner.imageListsCount > 0) {
                temp.images = MediaImage.from(banner.imageListsList)
            }
            MethodTracer.o(52858)
            return temp
        }

        fun fromIdl(banner: structMediaBanner): MediaBanner {
            MethodTracer.i(52859)
            val temp = MediaBanner()
            // A missing scale becomes 1 here, unlike from(), which leaves 0; for example, a null
            // scale gives 1.0F.
            temp.scale = (banner.scale ?: 1).toFloat()
            val imageLists = banner.imageLists
            // Null entries are dropped, so a list of [img, null] gives one image.
            if (!imageLists.isNullOrEmpty()) {
                temp.images = MediaImage.copy(imageLists.filterNotNull())
            }
            MethodTracer.o(52859)
            return temp
        }
    }
}
