package com.dorvinia.cylavik.svga.listener

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Follows one animation through NativeLoadService from load to end: loaded into the view (or
 * not), its canvas size, the start and end of playback, an error with its code.
 */
interface OnSvgaPerformListener {
    fun onLoadSuccess(imageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity?) {}
    fun onLoadFailed(imageView: SVGAImageView) {}
    fun onEntityConfig(width: Double, height: Double) {}
    fun onStart() {}
    fun onFinish() {}
    fun onError(code: Int, message: String?) {}
}
