/*
 * Listener for the outcome of loading into an SVGAImageView; the success callback may receive a
 * null video entity.
 */
package com.zentezo.dorvinia.svga.listener

import com.zentezo.opensource.svgaplayer.SVGAImageView
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity

interface OnSvgaAnimationLoadListener {
    fun onLoadSuccess(imageView: SVGAImageView, videoEntity: SVGAVideoEntity?)
    fun onLoadFailed(imageView: SVGAImageView)
}
