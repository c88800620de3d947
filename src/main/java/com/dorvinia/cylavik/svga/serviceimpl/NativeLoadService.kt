/*
 * Loads SVGA animations into SVGAImageView instances and can customize the loaded drawable before
 * it is shown. The many loadSvgaAnimation overloads pass through layers of listener adapters into
 * the view-based overload, which builds and configures an SVGAParser. That overload then calls the
 * context-based one, which picks a parse route from the form of the url. Results come back as an
 * SVGADrawable through OnSvgaDrawableLoadListener, and the outer overloads turn that into setting
 * the drawable, starting playback, or notifying an OnSvgaAnimationLoadListener or
 * OnSvgaPerformListener. The view tag under R.id.social_image_svga keeps the url set by the
 * looping and config overloads, so a repeat request for the same url only restarts playback;
 * applyConfig fills text, image, styled-text and click layers from a ConfigBuild.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.opensource.svgaplayer.R
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.LogUtils
import com.dorvinia.cylavik.svga.SVGAConfigManager
import com.zentezo.dorvinia.svga.bean.ConfigBuild
import com.dorvinia.cylavik.svga.listener.OnSvgaAnimationLoadListener
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener
import com.dorvinia.cylavik.svga.listener.OnSvgaPerformListener
import com.dorvinia.cylavik.svga.service.INativeLoadService
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView

import java.io.File
import java.io.FileInputStream
import java.net.URI
import java.net.URL

/**
 * The only field is the log tag, so one instance can serve many views; per-view state lives on the
 * views themselves, in the svga tag and the LtSvgaImageView fields.
 */
class NativeLoadService : INativeLoadService {
    private val logTag = "NativeLoadService"
    // StaticLayout offers no public setter for the visible line limit, so the hidden field is set by reflection
    private fun setMaxVisibleLines(instance: StaticLayout, maxLine: Int) {
        // A reflection failure, such as a missing or inaccessible field, is logged instead of
        // thrown, so the layout keeps its default line limit and applyConfig carries on.
        val result = runCatching {
            val mMaximumVisibleLineCount = StaticLayout::class.java
                .getDeclaredField("mMaximumVisibleLineCount")
                .apply { isAccessible = true }
            mMaximumVisibleLineCount.set(instance, maxLine)
        }
        result.onFailure {
            LogUtils.a(logTag, "errorMessage = ${it.stackTrace}")
        }
    }

    override fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?) {
        // A bare null cannot match the Boolean overload, so it resolves to the
        // OnSvgaPerformListener overload: no config, clear set to true, and the animation starts
        // once loading succeeds.
        loadSvgaAnimation(svgaImageView, url, null)
    }

    override fun loadSvgaAnimationLoop(svgaImageView: SVGAImageView, url: String?) {
        // Set before either branch, so both a fresh load and a restart of the current drawable use
        // this loop count.
        svgaImageView.loops = 0
        // The view is reloaded when it has no drawable, or when the url recorded under the svga
        // tag id differs from this url; otherwise the current drawable is reused and only
        // restarted.
        if (svgaImageView.drawable == null || url != svgaImageView.getTag(R.id.social_image_svga)) {
            // Passes clear as false, so no finish callback is installed here; the listener starts
            // playback once the drawable has been set on the view.
            loadSvgaAnimation(svgaImageView, url, false, object : OnSvgaAnimationLoadListener {
                override fun onLoadSuccess(imageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity?) {
                    svgaImageView.startAnimation()
                }

                override fun onLoadFailed(imageView: SVGAImageView) {}
            })
            // The url is recorded as soon as the request is issued, not on success; the config
            // overload records it only after the drawable is set.
            svgaImageView.setTag(R.id.social_image_svga, url)
        } else {
            if (!svgaImageView.isAnimating) {
                svgaImageView.startAnimation()
                LogUtils.a(logTag, "[cgp] svgaplayer startAnimation")
            }
        }
    }

    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, autoPlay: Boolean) {
        // Without autoPlay the listener is null, so the parsed drawable is still set on the view
        // but playback is left to the caller.
        loadSvgaAnimation(imageView, url, false, if (autoPlay) object : OnSvgaAnimationLoadListener {
            override fun onLoadSuccess(imageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity?) {
                imageView.startAnimation()
            }

            override fun onLoadFailed(imageView: SVGAImageView) {}
        } else null
        )
    }

    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, autoPlay: Boolean, clear: Boolean) {
        // With autoPlay, a finish callback that calls e() when clear is true is set on success;
        // the view-based overload below has already set a similar callback before parsing when
        // clear is true.
        loadSvgaAnimation(imageView, url, clear, if (autoPlay) object : OnSvgaAnimationLoadListener {
            override fun onLoadSuccess(imageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity?) {
                imageView.startAnimation()
                imageView.setCallback(object : SVGACallback {
                    override fun onPause() {}
                    override fun onFinished() {
                        if (clear) {
                            imageView.e()
                        }
                    }

                    override fun onRepeat() {}
                    override fun onStep(frame: Int, percentage: Double) {}
                })
            }

            override fun onLoadFailed(imageView: SVGAImageView) {}
        } else null)
    }

    /**
     * Adapts the drawable listener to the animation listener and sets the drawable first, so
     * loadListener sees the view already holding the new drawable.
     */
    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, loadListener: OnSvgaAnimationLoadListener?) {
        loadSvgaAnimation(imageView, url, clear, object : OnSvgaDrawableLoadListener {
            override fun onLoadSuccess(svgaDrawable: SVGADrawable, svgaVideoEntity: SVGAVideoEntity?) {
                imageView.setImageDrawable(svgaDrawable)
                loadListener?.onLoadSuccess(imageView, svgaVideoEntity)
            }

            override fun onLoadFailed() {
                loadListener?.onLoadFailed(imageView)
            }
        })
    }

    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, dynamicEntity: SVGADynamicEntity?, loadListener: OnSvgaAnimationLoadListener?) {
        loadSvgaAnimation(imageView, url, clear, object : OnSvgaDrawableLoadListener {
            override fun onLoadSuccess(svgaDrawable: SVGADrawable, svgaVideoEntity: SVGAVideoEntity?) {
                // A non-null dynamicEntity makes a fresh SVGADrawable from the parsed entity,
                // replacing the one built by the parse completion, which carries an empty
                // SVGADynamicEntity.
                if (dynamicEntity != null) {
                    imageView.setImageDrawable(SVGADrawable(svgaVideoEntity!!, dynamicEntity))
                } else {
                    imageView.setImageDrawable(svgaDrawable)
                }
                loadListener?.onLoadSuccess(imageView, svgaVideoEntity)
            }

            override fun onLoadFailed() {
                loadListener?.onLoadFailed(imageView)
            }
        })
    }

    override fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, listener: OnSvgaPerformListener?) {
        // Defaults to no config and clear set to true.
        loadSvgaAnimation(svgaImageView, url, null, true, listener)
    }

    override fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, build: ConfigBuild?, listener: OnSvgaPerformListener?) {
        // Defaults clear to true.
        loadSvgaAnimation(svgaImageView, url, build, true, listener)
    }

    override fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, build: ConfigBuild?, clear: Boolean, listener: OnSvgaPerformListener?) {
        // This is the inverse of the reload test in the looping variant: with a drawable present
        // and a matching recorded url, the existing animation is resumed instead of parsed again.
        if (svgaImageView.drawable != null && url == svgaImageView.getTag(R.id.social_image_svga)) {
            if (!svgaImageView.isAnimating) {
                svgaImageView.startAnimation()
            }
        } else {
            loadSvgaAnimation(svgaImageView, url, clear, object : OnSvgaDrawableLoadListener {
                override fun onLoadSuccess(svgaDrawable: SVGADrawable, svgaVideoEntity: SVGAVideoEntity?) {
                    // The config is applied before the drawable reaches the view, so the layers
                    // are already filled when it first draws.
                    applyConfig(svgaDrawable, build)
                    svgaImageView.setImageDrawable(svgaDrawable)
                    // Recorded only on success, so after a failure a later call with the same url
                    // parses again instead of resuming.
                    svgaImageView.setTag(R.id.social_image_svga, url)
                    listener?.onLoadSuccess(svgaImageView, svgaVideoEntity)

                    if (clear) {
                        svgaImageView.setCallback(object : SVGACallback {
                            override fun onPause() {}
                            override fun onFinished() {
                                svgaImageView.e()
                            }

                            override fun onRepeat() {}
                            override fun onStep(frame: Int, percentage: Double) {}
                        })
                    }
                    // Playback starts after the listener has been notified, so the listener runs
                    // before the animation begins.
                    svgaImageView.startAnimation()
                }

                override fun onLoadFailed() {
                    listener?.onLoadFailed(svgaImageView)
                }

            })
        }
    }

    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, loadListener: OnSvgaDrawableLoadListener?) {
        // These stay null or false for a plain SVGAImageView, so only LtSvgaImageView can turn on
        // memory or disk caching.
        var memoryKey: String? = null
        var needCache = false
        // The request key joins the SVGACache.a.c result with the view's hashCode, so one url
        // loaded into two views gives two distinct keys; a null url gives a null key and skips the
        // interceptor check.
        val key = if (url == null) null else SVGACache.a.c(url) + imageView.hashCode()
        // skip the request when the config manager intercepts this url for this view
        if (!key.isNullOrEmpty() && SVGAConfigManager.isShakeLimited(key)) {
            LogUtils.a("SVGAConfigManager", " interceptorRequest url= $url  key= $key")
            return
        }
        val parser = SVGAParser(imageView.context)
        var needDiskCache = false
        if (imageView is LtSvgaImageView) {
            needCache = imageView.needCache
            memoryKey = imageView.memoryKey
            needDiskCache = imageView.needDiskCache
            // A frame size is passed to the parser only when both dimensions are positive; a 0 in
            // either leaves the parser's default.
            if (imageView.frameWidth > 0 && imageView.frameHeight > 0) {
                parser.Q(imageView.frameWidth, imageView.frameHeight)
            }

            // Memory caching is turned off when clear is requested, when there is no memory key,
            // or when the view clears after detach; the memory key itself is still passed on.
            if (clear || imageView.memoryKey.isNullOrBlank() || imageView.clearsAfterDetached) {
                needCache = false
            }
        }
        if (clear) {
            // Set before parsing starts, so it is already in place by the time any success
            // callback runs.
            imageView.setCallback(object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() {
                    imageView.e()
                }

                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            })
        }
        parser.R(needDiskCache)
        // The request key travels with the call so the lower overload receives it alongside the
        // cache settings.
        loadSvgaAnimation(imageView.context, parser, url, needCache, memoryKey, loadListener, key)
    }

    override fun loadSvgaAnimation(context: Context, parse: SVGAParser?, url: String?, needCache: Boolean, memorykey: String?, loadListener: OnSvgaDrawableLoadListener?, requestKey: String?) {
        // When no parser is supplied, a new one is made, and it has none of the frame-size or
        // disk-cache settings applied above.
        val parser = parse ?: SVGAParser(context)
        val completion: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Each parsed entity is wrapped in a new drawable with an empty dynamic entity;
                // callers such as applyConfig fill it later.
                loadListener?.onLoadSuccess(SVGADrawable(videoItem, SVGADynamicEntity()), videoItem)
            }

            override fun onError() {
                loadListener?.onLoadFailed()
            }
        }
        // A null or blank url returns before any parsing, and neither listener callback fires, so
        // callers get no success and no failure.
        if (url.isNullOrBlank()) {
            LogUtils.b(logTag, "NativeLoadService path is empty")
            return
        }
        try {
            // Routes by prefix: http(s) goes to u with a URL, and a "file" scheme is opened
            // through File(URI). Anything else is treated as a path: an existing file is streamed
            // through s, and otherwise the string goes to r, so "anim.svga" with no such file on
            // disk takes the r route.
            if (url.startsWith("http") || url.startsWith("https")) {
                parser.u(URL(url), completion, null, memorykey, needCache)
            } else if (url.startsWith("file")) {
                // File(URI) throws for a URI that is not hierarchical or not absolute, which the
                // catch below handles.
                val file = File(URI(url))
                parser.s(FileInputStream(file), url, completion, true, object : SVGAParser.PlayCallback {
                    override fun onPlay(file: List<File>) {}
                }, url, memorykey, needCache)
            } else {
                val file = File(url)
                if (!file.exists()) {
                    parser.r(url, completion, null, memorykey, needCache)
                } else {
                    parser.s(FileInputStream(file), url, completion, true, object : SVGAParser.PlayCallback {
                        override fun onPlay(file: List<File>) {}
                    }, url, memorykey, needCache)
                }
            }
        } catch (e: Throwable) {
            // Any throwable, such as a malformed URL or an unreadable file, falls through to
            // parser.N with the same url and completion.
            LogUtils.b(logTag, "NativeLoadService  exception " + e.localizedMessage)
            parser.N(url, completion)
        }
    }


    internal fun applyConfig(svgaDrawable: SVGADrawable?, configBuild: ConfigBuild?) {
        // Does nothing when either the drawable or the config is null.
        if (svgaDrawable == null) return
        configBuild?.let {
            // A new paint is made for each config so settings from an earlier config do not leak
            // into this one.
            val contentPaint = TextPaint()
            contentPaint.run {
                textSize = it.textSize.toFloat()
                isFakeBoldText = it.fakeBoldText
                color = it.textColor
                textAlign = Paint.Align.CENTER
            }
            // The content string goes to the layer key "text" and the avatar to "head", both using
            // the same centered paint settings.
            it.content?.let { content ->
                svgaDrawable.c().t(content, contentPaint, "text")
            }
            it.avatar?.let { avatar ->
                svgaDrawable.c().p(avatar, "head")
            }
            if (it.imageLayerList.isNotEmpty()) {
                it.imageLayerList.forEach { imageLayer ->
                    svgaDrawable.c().p(imageLayer.imageUrl, imageLayer.layerName)
                }
            }
            if (it.textLayerList.isNotEmpty()) {
                it.textLayerList.forEach { textLayer ->
                    val spannableBuilder = SpannableStringBuilder()
                    // Each run is appended first, and its spans then cover just the appended
                    // range; after "ab" then "cde", the second run's spans cover 2 to 5.
                    textLayer.contents.forEach { content ->
                        spannableBuilder.append(content.text)
                        val length = spannableBuilder.length
                        spannableBuilder.setSpan(
                            ForegroundColorSpan(content.color.toInt()),
                            length - content.text.length,
                            length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // The font size is scaled by 1.65 and truncated, giving pixels: a fontSize
                        // of 20 becomes 33.
                        spannableBuilder.setSpan(
                            AbsoluteSizeSpan((content.fontSize * 1.65f).toInt()),
                            length - content.text.length,
                            length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        if (content.isBold) {
                            spannableBuilder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                length - content.text.length,
                                length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }

                    // Every appended run carries its own color and size spans, which take
                    // precedence over this paint's white color and 22 size for those characters.
                    val textPaint = TextPaint().apply {
                        color = 0xffffffff.toInt()
                        textSize = 22f
                    }
                    val staticLayout = StaticLayout(
                        spannableBuilder,
                        0,
                        spannableBuilder.length,
                        textPaint,
                        0,
                        textLayer.align,
                        1.0f,
                        0f,
                        false
                    )
                    // The line limit can only be applied to an already built layout, so it follows
                    // construction.
                    setMaxVisibleLines(staticLayout, textLayer.maxLine)

                    svgaDrawable.c().s(staticLayout, textLayer.layerName)
                }
            }
            if (it.clickLayerList.isNotEmpty()) {
                // The whole click layer list is passed in one call, unlike image and text layers,
                // which are handed over one by one.
                svgaDrawable.c().n(it.clickLayerList)
            }
        }
    }

}
