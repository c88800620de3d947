package com.zentezo.opensource.svgaplayer

/**
 * Receives only the clicked key, unlike IClickAreaListener, which also gets the area bounds.
 */
interface SVGAClickAreaListener {

    /**
     * @param clickKey SVGA 文件中的某个key
     */
    fun onClick(clickKey: String)
}
