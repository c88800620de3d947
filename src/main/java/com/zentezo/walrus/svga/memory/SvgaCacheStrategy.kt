/*
 * Contract for looking up a parsed SVGA entity by file and for receiving one for a file.
 */
package com.zentezo.walrus.svga.memory

import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File

interface SvgaCacheStrategy {
    fun onSvgaVideoEntityRequest(file: File) : SVGAVideoEntity?
    fun onSvgaVideoEntityGranted(file: File, entity: SVGAVideoEntity)
}
