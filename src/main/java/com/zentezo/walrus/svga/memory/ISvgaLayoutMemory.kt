/*
 * Contract for holding one current SVGA entity and a string-keyed entity cache, with lookup, a
 * null check and clearing.
 */
package com.zentezo.walrus.svga.memory

import com.opensource.svgaplayer.SVGAVideoEntity

interface ISvgaLayoutMemory {

    var mySVGAVideoEntity: SVGAVideoEntity?

    fun addSVGAVideoEntityCache(key: String, svgaVideoEntity: SVGAVideoEntity)

    fun getSVGAVideoEntityCache(key: String): SVGAVideoEntity?

    fun clear()

    fun isMySVGAVideoEntityNull():Boolean
}
