package com.dorvinia.cylavik.svga.listener

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Told when an animation loaded into a view (NativeLoadService) is ready or failed.
 */
interface OnSvgaAnimationLoadListener {
    fun onLoadSuccess(imageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity?)
    fun onLoadFailed(imageView: SVGAImageView)
}
