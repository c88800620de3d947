/*
 * Declares the entry points for loading an SVGA animation from a URL, either straight into an
 * SVGAImageView or through a caller-supplied SVGAParser and Context. The overloads differ only in
 * which options a caller passes: autoplay, looping, clearing, a ConfigBuild, a dynamic entity,
 * caching with a memory key, and one of three listener types. No behaviour lives here, so each
 * implementation decides how omitted options default.
 */
package com.dorvinia.cylavik.svga.service

import android.content.Context
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.zentezo.dorvinia.svga.bean.ConfigBuild
import com.dorvinia.cylavik.svga.listener.OnSvgaAnimationLoadListener
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener
import com.dorvinia.cylavik.svga.listener.OnSvgaPerformListener

interface INativeLoadService {

    fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, autoPlay: Boolean)

    fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?)

    fun loadSvgaAnimationLoop(svgaImageView: SVGAImageView, url: String?)

    /**
     * This is the only overload that takes no view. It returns its result through
     * OnSvgaDrawableLoadListener, and it carries a cache flag, a memory key and a request key,
     * which the caller must supply together.
     */
    fun loadSvgaAnimation(context: Context, parse: SVGAParser?, url: String?, needCache: Boolean, memorykey: String?, loadListener: OnSvgaDrawableLoadListener?, requestKey: String?)

    fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, loadListener: OnSvgaDrawableLoadListener?)

    fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, listener: OnSvgaPerformListener?)

    fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, build: ConfigBuild?, listener: OnSvgaPerformListener?)

    fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, build: ConfigBuild?, clear: Boolean, listener: OnSvgaPerformListener?)

    fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, loadListener: OnSvgaAnimationLoadListener?)

    fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, dynamicEntity: SVGADynamicEntity?, loadListener: OnSvgaAnimationLoadListener?)

    fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, autoPlay: Boolean, clear: Boolean)

}
