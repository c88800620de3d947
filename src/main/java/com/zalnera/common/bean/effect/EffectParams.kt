/*
 * Turns a CommonEffectInfo into playback settings. The type from EffectType.from may be overridden
 * by the url's extension, and the url becomes the resource. The loop count and the per-renderer
 * parameter holders stay at their defaults after from.
 */
package com.zalnera.common.bean.effect

import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

data class EffectParams(
    val effectResource: Any?,
    val effectType: EffectType = EffectType.IMAGE
) {
    var loop = 0

    //各个自定义的参数
    var imageEffectParams = ImageEffectParams()
    var svgaEffectParams = SVGAEffectParams()
    var pagEffectParams = PAGEffectParams()

    companion object {
        private fun updateEffectType(
            type: EffectType,
            url: String
        ): Pair<EffectType, String> {
            var resultType = type
            // The extension check is case-sensitive and overrides the declared type: IMAGE with
            // "a.svga" becomes SVGA, and SVGA with "b.pag" becomes PAG.
            if (resultType != EffectType.SVGA && url.endsWith(".svga")) {
                resultType = EffectType.SVGA
            } else if (resultType != EffectType.PAG && url.endsWith(".pag")) {
                resultType = EffectType.PAG
            }
            return resultType to url
        }

        // Returns null for null input, or for an unknown type with a non-blank url.
        fun from(data: CommonEffectInfo?): EffectParams? {
            return data?.let {
                val effectType = EffectType.from(it.type)
                // Unknown types fall back to an image effect, kept only when the url is null or blank
                val pair: Pair<EffectType, String?>? = effectType?.let { innerType ->
                    updateEffectType(innerType, it.url ?: "")
                } ?: (EffectType.IMAGE to it.url).takeIf { fallback -> fallback.second.isNullOrBlank() }
                pair?.let { p ->
                    EffectParams(p.second, p.first)
                }
            }
        }
    }
}
