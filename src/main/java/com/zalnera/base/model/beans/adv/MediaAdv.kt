/*
 * Builds an ad entry (type, index, optional banner) from either of two wire shapes or from JSON.
 * The ZalneRaBusiness message form is read through has-checks, and the structMediaAdv form through
 * nullable fields; both hand their banner to MediaBanner. The type codes are mutable companion
 * properties. isBanner reads TYPE_BANNER on each call, and a new ad reads TYPE_DEF when it is
 * built, so changing either code changes later results.
 */
package com.zalnera.base.model.beans.adv

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.home.model.structMediaAdv
import com.dordalio.protocol.home.model.structMediaBanner
import com.zalnera.base.utils.LtGsonUtil

open class MediaAdv {

    companion object {
        /**
         * New instances take this value as their type when they are built, so reassigning it
         * changes the default only for ads created afterwards.
         */
        var TYPE_DEF = 0
            get() {
                MethodTracer.i(52849)
                val typeDef = field
                MethodTracer.o(52849)
                return typeDef
            }
            set(value) {
                MethodTracer.i(52850)
                field = value
                MethodTracer.o(52850)
            }

        var TYPE_BANNER = 1
            get() {
                MethodTracer.i(52851)
                val typeBanner = field
                MethodTracer.o(52851)
                return typeBanner
            }
            set(value) {
                MethodTracer.i(52852)
                field = value
                MethodTracer.o(52852)
            }

        /**
         * A field the message lacks keeps its default; a message with no fields gives type
         * TYPE_DEF, index 0 and no banner.
         */
        fun from(adv: ZalneRaBusiness.structPPMediaAdv): MediaAdv {
            MethodTracer.i(52854)
            val temp = MediaAdv()
            if (adv.hasType()) {
                temp.type = adv.type
            }
            if (adv.hasIndex()) {
                temp.index = adv.index
            }
            if (adv.hasBanner()) {
                temp.banner = MediaBanner.from(adv.banner)
            }
            MethodTracer.o(52854)
            return temp
        }

        /**
         * Only the banner is filled; type and index stay at their defaults, and a null banner
         * gives an empty default ad.
         */
        fun from(banner: structMediaBanner?): MediaAdv {
            MethodTracer.i(52856)
            val temp = MediaAdv()
            if (banner != null) {
                temp.banner = MediaBanner.fromIdl(banner)
            }
            MethodTracer.o(52856)
            return temp
        }

        /**
         * An ad that an answer carries as JSON text (type, index, banner); text that does not
         * parse gives an ad with the defaults and no banner.
         */
        fun from(json: String?): MediaAdv {
            return (LtGsonUtil.fromJson(json, MediaAdv::class.java) as? MediaAdv) ?: MediaAdv()
        }

        fun copy(adv: structMediaAdv): MediaAdv {
            MethodTracer.i(52855)
            val temp = MediaAdv()
            // A null type becomes 0, not TYPE_DEF, so the two match only while TYPE_DEF keeps its
            // initial value.
            temp.type = adv.type ?: 0
            temp.index = adv.index ?: 0
            val banner = adv.banner
            if (banner != null) {
                temp.banner = MediaBanner.fromIdl(banner)
            }
            MethodTracer.o(52855)
            return temp
        }

        fun isBanner(ad: MediaAdv): Boolean {
            MethodTracer.i(52853)
            // With the initial codes, an ad of type 1 is a banner and one of type 0 is not.
            val isBanner = ad.type == TYPE_BANNER
            MethodTracer.o(52853)
            return isBanner
        }
    }

    var type: Int = TYPE_DEF
    var index: Int = 0
    var banner: MediaBanner? = null
}
