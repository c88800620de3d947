/*
 * Contract for a string-keyed in-memory store of parsed SVGA entities: add, look up, drop one key,
 * or clear everything.
 */
package com.zentezo.dorvinia.svga.cache

import com.zentezo.opensource.svgaplayer.SVGAVideoEntity

interface ISvgaCacheMemory {

    fun addSVGAVideoEntityCache(key: String, svgaVideoEntity: SVGAVideoEntity)

    fun clear()

    //清楚某个资源数据
    fun clearVideoEntityByKey(key: String?)

    fun getSVGAVideoEntityCache(key: String): SVGAVideoEntity?
}
