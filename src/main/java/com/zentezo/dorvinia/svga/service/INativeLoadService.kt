/*
 * Contract for loading SVGA animations, mostly through overloads of loadSvgaAnimation. These take
 * an SVGAImageView and a nullable url and differ in autoplay, clearing, dynamic content,
 * ConfigBuild and which listener reports back. Every method that takes a view declares
 * NoSuchAlgorithmException through @Throws. That only affects Java callers, since Kotlin does not
 * check exceptions. The last method needs no view: it takes a Context, an optional SVGAParser and
 * separate cache and request keys, and it reports through OnSvgaDrawableLoadListener.
 */
package com.zentezo.dorvinia.svga.service

import android.content.Context
import com.zentezo.opensource.svgaplayer.SVGADynamicEntity
import com.zentezo.opensource.svgaplayer.SVGAImageView
import com.zentezo.opensource.svgaplayer.SVGAParser
import com.zentezo.dorvinia.svga.bean.ConfigBuild
import com.zentezo.dorvinia.svga.listener.OnSvgaAnimationLoadListener
import com.zentezo.dorvinia.svga.listener.OnSvgaDrawableLoadListener
import com.zentezo.dorvinia.svga.listener.OnSvgaPerformListener
import java.security.NoSuchAlgorithmException

interface INativeLoadService {

    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?)
    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, listener: OnSvgaPerformListener?)
    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, autoPlay: Boolean)

    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(
        imageView: SVGAImageView,
        url: String?,
        autoPlay: Boolean,
        clear: Boolean
    )

    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(
        imageView: SVGAImageView,
        url: String?,
        clear: Boolean,
        loadListener: OnSvgaAnimationLoadListener?
    )

    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(
        imageView: SVGAImageView,
        url: String?,
        clear: Boolean,
        dynamicEntity: SVGADynamicEntity?,
        loadListener: OnSvgaAnimationLoadListener?
    )

    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(
        imageView: SVGAImageView,
        url: String?,
        clear: Boolean,
        loadListener: OnSvgaDrawableLoadListener?
    )

    /**
     * ConfigBuild is nullable here; the next overload has the same parameters plus a clear flag
     * placed between build and listener.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(
        svgaImageView: SVGAImageView,
        url: String?,
        build: ConfigBuild?,
        listener: OnSvgaPerformListener?
    )

    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimation(
        svgaImageView: SVGAImageView,
        url: String?,
        build: ConfigBuild?,
        clear: Boolean,
        listener: OnSvgaPerformListener?
    )

    @Throws(NoSuchAlgorithmException::class)
    fun loadSvgaAnimationLoop(svgaImageView: SVGAImageView, url: String?)

    fun loadSvgaAnimation(
        context: Context,
        parse: SVGAParser?,
        url: String?,
        needCache: Boolean,
        memorykey: String?, loadListener: OnSvgaDrawableLoadListener?,
        requestKey: String?
    )
}
