package com.zentezo.bizarch.dolphin.commonui.effectplayer

import java.util.Locale

/**
 * Which player shows an effect, told by the file the url names: PAG and SVGA animations by their
 * extension, anything else as an image.
 */
enum class DolphinEffectPlayerType {
    IMAGE,
    PAG,
    SVGA;

    companion object {
        fun from(url: String): DolphinEffectPlayerType {
            // The query and fragment are not part of the file name.
            val path = url.substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
            return when {
                path.endsWith(".pag") -> PAG
                path.endsWith(".svga") -> SVGA
                else -> IMAGE
            }
        }
    }
}
