package com.zalnera.base.model.beans

import com.dordalio.protocol.structure.common.CommonAward
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import java.io.Serializable

/**
 * Banner shown above a gift in the gift panel; awards come only with the IDL product.
 */
class GiftTopBanner(
    val style: Int?,
    val picture: String?,
    val text: String?,
    val action: String?,
    val awards: List<CommonAward>?
) : Serializable {
    companion object {
        /** The IDL banner as the panel shows it; null when there is none. */
        fun parseFrom(banner: com.dordalio.protocol.interact.model.GiftTopBanner?): GiftTopBanner? =
            banner?.let { GiftTopBanner(it.style, it.picture, it.text, it.action, it.awards) }

        /** A protocol banner (it carries no awards). */
        fun parseFrom(banner: LZModelsPtlbuf.structPPGiftTopBanner): GiftTopBanner =
            GiftTopBanner(banner.style, banner.picture, banner.text, banner.action, null)
    }
}
