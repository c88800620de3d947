/*
 * Listener for loading an SVGADrawable; the success callback may get a null entity, and failure
 * carries nothing.
 */
package com.zentezo.dorvinia.svga.listener

import com.zentezo.opensource.svgaplayer.SVGADrawable
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity

interface OnSvgaDrawableLoadListener {
    fun onLoadSuccess(drawable: SVGADrawable, videoEntity: SVGAVideoEntity?)
    fun onLoadFailed()
}
