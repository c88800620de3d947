package com.dorvinia.cylavik.svga.cache

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * An in-memory cache of parsed SVGA animations, by key.
 */
interface ISvgaCacheMemory {

    fun addSVGAVideoEntityCache(key: String, svgaVideoEntity: SVGAVideoEntity)

    fun clear()

    fun clearVideoEntityByKey(key: String?)

    fun getSVGAVideoEntityCache(key: String): SVGAVideoEntity?
}
