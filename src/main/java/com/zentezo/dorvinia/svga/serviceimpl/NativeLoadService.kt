/*
 * Turns an SVGA source string into an SVGADrawable and puts it on an SVGAImageView, through many
 * overloads that each wrap the caller's listener and hand off to a narrower one. Control runs from
 * the public overloads to the (imageView, url, clear, OnSvgaDrawableLoadListener) variant. That
 * variant returns early for a request SVGAConfigManager still holds, reads parser settings from an
 * LtSvgaImageView, and calls the Context-based variant, which picks a parser call by the form of
 * the url. The view's R.id.walrus_social_image_svga tag is shared state: two overloads compare it
 * with url and reuse the current drawable instead of loading again. applyConfigBuild fills a
 * drawable's dynamic item from a ConfigBuild.
 */
package com.zentezo.dorvinia.svga.serviceimpl

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.opensource.svgaplayer.SVGACache
import com.zentezo.opensource.svgaplayer.SVGACallback
import com.zentezo.opensource.svgaplayer.SVGADrawable
import com.zentezo.opensource.svgaplayer.SVGADynamicEntity
import com.zentezo.opensource.svgaplayer.SVGAImageView
import com.zentezo.opensource.svgaplayer.SVGAParser
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.opensource.svgaplayer.utils.log.LogUtils
import com.zentezo.walrus.svga.R
import com.zentezo.dorvinia.svga.SVGAConfigManager
import com.zentezo.dorvinia.svga.bean.ConfigBuild
import com.zentezo.dorvinia.svga.listener.OnSvgaAnimationLoadListener
import com.zentezo.dorvinia.svga.listener.OnSvgaDrawableLoadListener
import com.zentezo.dorvinia.svga.listener.OnSvgaPerformListener
import com.zentezo.dorvinia.svga.service.INativeLoadService
import com.zentezo.dorvinia.svga.widget.LtSvgaImageView
import java.io.File
import java.io.FileInputStream
import java.net.URI
import java.net.URL

/**
 * Keeps no per-load state of its own; everything a later call depends on (drawable, tag, callback)
 * is stored on the view.
 */
class NativeLoadService : INativeLoadService {

    private val TAG = "NativeLoadService"

    /**
     * The null can only match the OnSvgaPerformListener overload, so this goes down the
     * tag-checked path with build null and clear true.
     */
    override fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?) {
        MethodTracer.i(78352)
        loadSvgaAnimation(svgaImageView, url, null)
        MethodTracer.o(78352)
    }

    override fun loadSvgaAnimationLoop(svgaImageView: SVGAImageView, url: String?) {
        MethodTracer.i(78353)
        //播放次数无限次
        svgaImageView.loops = 0
        // An existing drawable is reused when the url tag matches url; any other url gets a new
        // load.
        if (svgaImageView.drawable != null && url == svgaImageView.getTag(R.id.walrus_social_image_svga)) {
            // With a drawable already present and the tag equal to url, p() is called only when
            // h() is false; nothing is loaded.
            if (!svgaImageView.h()) {
                svgaImageView.p()
                LogUtils.info(TAG, "[cgp] svgaplayer startAnimation")
            }
        } else {
            // A fresh load passes clear false, so an LtSvgaImageView keeps its memory-cache
            // setting and no clearing callback is installed; a failure is silently ignored.
            loadSvgaAnimation(svgaImageView, url, false, object : OnSvgaDrawableLoadListener {
                override fun onLoadFailed() {
                }

                override fun onLoadSuccess(drawable: SVGADrawable, videoEntity: SVGAVideoEntity?) {
                    MethodTracer.i(78257)
                    svgaImageView.setImageDrawable(drawable)
                    svgaImageView.p()
                    MethodTracer.o(78257)
                }
            })
            // The tag is written when the load is issued, before it finishes and whether or not it
            // succeeds.
            svgaImageView.setTag(R.id.walrus_social_image_svga, url)
        }
        MethodTracer.o(78353)
    }

    /**
     * With autoPlay false no listener is passed on, so the drawable is still set on the view but
     * p() is never called.
     */
    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, autoPlay: Boolean) {
        MethodTracer.i(78354)
        loadSvgaAnimation(
            imageView,
            url,
            false,
            if (autoPlay) object : OnSvgaAnimationLoadListener {
                override fun onLoadFailed(imageView: SVGAImageView) {
                    MethodTracer.i(76679)
                    MethodTracer.o(76679)
                }

                override fun onLoadSuccess(imageView: SVGAImageView, videoEntity: SVGAVideoEntity?) {
                    MethodTracer.i(76678)
                    imageView.p()
                    MethodTracer.o(76678)
                }
            } else null
        )
        MethodTracer.o(78354)
    }

    /**
     * Same as the three-argument form but forwards clear; with autoPlay true, success also
     * installs a callback whose onFinished calls e() only when clear is true.
     */
    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, autoPlay: Boolean, clear: Boolean) {
        MethodTracer.i(78355)
        loadSvgaAnimation(
            imageView,
            url,
            clear,
            if (autoPlay) object : OnSvgaAnimationLoadListener {
                override fun onLoadFailed(imageView: SVGAImageView) {
                    MethodTracer.i(76809)
                    MethodTracer.o(76809)
                }

                override fun onLoadSuccess(imageView: SVGAImageView, videoEntity: SVGAVideoEntity?) {
                    MethodTracer.i(76808)
                    imageView.p()
                    // This is installed after parsing finishes, later than the callback the
                    // drawable-loading overload sets up front when clear is true.
                    imageView.setCallback(object : SVGACallback {
                        override fun onPause() {
                        }

                        override fun onFinished() {
                            MethodTracer.i(76683)
                            if (clear) imageView.e()
                            MethodTracer.o(76683)
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    })
                    MethodTracer.o(76808)
                }
            } else null
        )
        MethodTracer.o(78355)
    }

    /**
     * On success the drawable is always set on the view before loadListener runs, so a listener
     * can rely on imageView already holding it.
     */
    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, loadListener: OnSvgaAnimationLoadListener?) {
        MethodTracer.i(78356)
        loadSvgaAnimation(imageView, url, clear, object : OnSvgaDrawableLoadListener {
            override fun onLoadFailed() {
                MethodTracer.i(77391)
                loadListener?.onLoadFailed(imageView)
                MethodTracer.o(77391)
            }

            override fun onLoadSuccess(drawable: SVGADrawable, videoEntity: SVGAVideoEntity?) {
                MethodTracer.i(77390)
                imageView.setImageDrawable(drawable)
                loadListener?.onLoadSuccess(imageView, videoEntity)
                MethodTracer.o(77390)
            }
        })
        MethodTracer.o(78356)
    }

    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, dynamicEntity: SVGADynamicEntity?, loadListener: OnSvgaAnimationLoadListener?) {
        MethodTracer.i(78357)
        loadSvgaAnimation(imageView, url, clear, object : OnSvgaDrawableLoadListener {
            override fun onLoadFailed() {
                MethodTracer.i(77720)
                loadListener?.onLoadFailed(imageView)
                MethodTracer.o(77720)
            }

            override fun onLoadSuccess(drawable: SVGADrawable, videoEntity: SVGAVideoEntity?) {
                MethodTracer.i(77719)
                // With a dynamicEntity, a new SVGADrawable is built from videoEntity and that
                // entity and the parsed drawable is not used; videoEntity must then be non-null or
                // !! throws.
                if (dynamicEntity != null) imageView.setImageDrawable(SVGADrawable(videoEntity!!, dynamicEntity)) else imageView.setImageDrawable(drawable)
                loadListener?.onLoadSuccess(imageView, videoEntity)
                MethodTracer.o(77719)
            }
        })
        MethodTracer.o(78357)
    }


    /**
     * Defaults build to null and clear to true.
     */
    override fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, listener: OnSvgaPerformListener?) {
        MethodTracer.i(78358)
        loadSvgaAnimation(svgaImageView, url, null, true, listener)
        MethodTracer.o(78358)
    }

    override fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, build: ConfigBuild?, listener: OnSvgaPerformListener?) {
        MethodTracer.i(78359)
        loadSvgaAnimation(svgaImageView, url, build, true, listener)
        MethodTracer.o(78359)
    }

    override fun loadSvgaAnimation(svgaImageView: SVGAImageView, url: String?, build: ConfigBuild?, clear: Boolean, listener: OnSvgaPerformListener?) {
        MethodTracer.i(78360)
        // Same reuse test as loadSvgaAnimationLoop, but here the tag is written only on success,
        // so after a failed load the next call with that url loads again.
        if (svgaImageView.drawable != null && url == svgaImageView.getTag(R.id.walrus_social_image_svga)) {
            if (!svgaImageView.h()) {
                svgaImageView.p()
            }
        } else {
            this.loadSvgaAnimation(svgaImageView, url, clear, object : OnSvgaDrawableLoadListener {
                override fun onLoadFailed() {
                    MethodTracer.i(77900)
                    // Every failure on this path reaches the listener as onError with this one
                    // code and message; no detail from the parser is passed on.
                    listener?.onError(12001, "parser drawable exception")
                    MethodTracer.o(77900)
                }

                override fun onLoadSuccess(drawable: SVGADrawable, videoEntity: SVGAVideoEntity?) {
                    MethodTracer.i(77899)
                    // onEntityConfig receives b() then a() of videoEntity.s(), and is skipped when
                    // either the listener or the entity is null.
                    if (listener != null && videoEntity != null) {
                        listener.onEntityConfig(videoEntity.s().b(), videoEntity.s().a())
                    }
                    // Gives applyConfigBuild a fresh SVGADynamicEntity to fill, separate from the
                    // drawable the parser callback passed in.
                    val entity = SVGADynamicEntity()
                    val drawable = SVGADrawable(videoEntity!!, entity)
                    svgaImageView.setImageDrawable(drawable)
                    // The config is applied after setImageDrawable, to the same drawable object,
                    // so the layers written here still reach the view.
                    build?.let { applyConfigBuild(drawable, it) }
                    svgaImageView.setTag(R.id.walrus_social_image_svga, url)
                    svgaImageView.setCallback(object : SVGACallback {
                        override fun onFinished() {
                            MethodTracer.i(77837)
                            // Order matters: t(), then e() if clear, then the callback is detached
                            // before onFinish, so a listener that sets its own callback from
                            // onFinish is not cleared afterwards.
                            svgaImageView.t()
                            if (clear) svgaImageView.e()
                            svgaImageView.setCallback(null)
                            listener?.onFinish()
                            MethodTracer.o(77837)
                        }

                        override fun onPause() {
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                            MethodTracer.i(77838)
                            // onStart is tied to a step reporting frame 0 rather than to the p()
                            // call, so it fires whenever such a step arrives.
                            if (frame == 0) {
                                listener?.onStart()
                            }
                            MethodTracer.o(77838)
                        }
                    })
                    // p() is called only after the drawable, config, tag and callback are all in
                    // place.
                    svgaImageView.p()
                    MethodTracer.o(77899)
                }
            })
        }
        MethodTracer.o(78360)
    }

    override fun loadSvgaAnimation(imageView: SVGAImageView, url: String?, clear: Boolean, loadListener: OnSvgaDrawableLoadListener?) {
        MethodTracer.i(78361)
        // 以缓存key与控件hash组合作为请求key，用于拦截重复请求
        val requestKey = if (url != null) {
            // A null url gives a null key, which skips the expiry check below and reaches the
            // parser completions as null, so nothing is removed.
            SVGACache.a.c(url) + imageView.hashCode()
        } else {
            null
        }
        if (!TextUtils.isEmpty(requestKey)) {
            // A dropped request gets neither onLoadSuccess nor onLoadFailed; the key is removed in
            // both parser completions in the Context-based overload.
            if (SVGAConfigManager.isWithinExpiry(requestKey!!)) {
                LogUtils.info("SVGAConfigManager", " interceptorRequest url= " + url + "  key= " + requestKey)
                MethodTracer.o(78361)
                return
            }
        }
        val parser = SVGAParser(imageView.context)
        var needDiskCache = false
        var needCache: Boolean
        val memoryKey: String?
        if (imageView is LtSvgaImageView) {
            needCache = imageView.needCache
            memoryKey = imageView.memoryKey
            needDiskCache = imageView.needDiskCache
            // Both dimensions must be positive for parser.P to be called; a 0 in either leaves P
            // uncalled.
            if (imageView.frameWidth > 0 && imageView.frameHeight > 0) {
                parser.P(imageView.frameWidth, imageView.frameHeight)
            }
            // The view's needCache survives only when clear is false, memoryKey is not blank and
            // clearsAfterDetached is false; e.g. clear false, memoryKey "gift",
            // clearsAfterDetached false keeps the view's value, while clear true always forces
            // false.
            if (!clear) {
                val currentMemoryKey = imageView.memoryKey
                if (currentMemoryKey.isNullOrBlank() || imageView.clearsAfterDetached) {
                    needCache = false
                }
            } else {
                needCache = false
            }
        } else {
            memoryKey = null
            needCache = false
        }
        if (clear) {
            // Installed before parsing starts; it calls e() on finish and then detaches itself so
            // it runs once.
            imageView.setCallback(object : SVGACallback {
                override fun onFinished() {
                    MethodTracer.i(77921)
                    imageView.e()
                    imageView.setCallback(null)
                    MethodTracer.o(77921)
                }

                override fun onPause() {}

                override fun onRepeat() {}

                override fun onStep(frame: Int, percentage: Double) {}
            })
        }
        // needDiskCache stays false unless the view is an LtSvgaImageView that sets it.
        parser.Q(needDiskCache)
        loadSvgaAnimation(imageView.context, parser, url, needCache, memoryKey, loadListener, requestKey)
        MethodTracer.o(78361)
    }

    private fun applyConfigBuild(svgaDrawable: SVGADrawable?, configBuild: ConfigBuild?) {
        MethodTracer.i(78363)
        // A null drawable or a null config leaves the drawable untouched.
        if (svgaDrawable == null) {
            MethodTracer.o(78363)
            return
        }

        if (configBuild != null) {

            // A new TextPaint is made for each config, so settings from an earlier config do not
            // leak into this one.
            val contentPaint = TextPaint()
            contentPaint.textSize = configBuild.textSize.toFloat()
            contentPaint.isFakeBoldText = configBuild.fakeBoldText
            contentPaint.color = configBuild.textColor
            contentPaint.textAlign = Paint.Align.CENTER

            // content and avatar go to the fixed layer keys "text" and "head"; list entries below
            // use their own layerName.
            configBuild.content?.let { svgaDrawable.dynamicItem.t(it, contentPaint, "text") }
            configBuild.avatar?.let { svgaDrawable.dynamicItem.p(it, "head") }

            if (configBuild.imageLayerList.isNotEmpty()) {
                for (imageLayer in configBuild.imageLayerList) {
                    svgaDrawable.dynamicItem.p(imageLayer.imageUrl, imageLayer.layerName)
                }
            }

            if (configBuild.textLayerList.isNotEmpty()) {
                for (textLayer in configBuild.textLayerList) {
                    // One SpannableStringBuilder per text layer, so spans never carry over between
                    // layers.
                    val stringBuilder = SpannableStringBuilder()
                    for (textContent in textLayer.contents) {
                        stringBuilder.append(textContent.text)
                        val end = stringBuilder.length
                        // Each piece is spanned over exactly its own range; e.g. appending "Hi"
                        // after 3 characters gives end 5 and spans 3 to 5.
                        stringBuilder.setSpan(ForegroundColorSpan(textContent.color.toInt()), end - textContent.text.length, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        // Font size is scaled by 1.65 and truncated, so 12 becomes 19.8 and then
                        // 19.
                        stringBuilder.setSpan(AbsoluteSizeSpan((textContent.fontSize * 1.65f).toInt()), end - textContent.text.length, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        if (textContent.isBold) {
                            stringBuilder.setSpan(StyleSpan(Typeface.BOLD), end - textContent.text.length, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                    val textPaint = TextPaint()
                    // White and 22f apply only where no content span covers the text; the colour
                    // and size spans override them.
                    textPaint.color = Color.WHITE
                    textPaint.textSize = 22f
                    // compatibility
                    @Suppress("DEPRECATION")
                    val staticLayout = StaticLayout(
                        stringBuilder,
                        0,
                        stringBuilder.length,
                        textPaint,
                        0,
                        textLayer.align,
                        1f,
                        0f,
                        false
                    )
                    // The line limit is set after construction; if reflection fails the layout
                    // keeps all its lines and only a log is written.
                    setMaxVisibleLines(staticLayout, textLayer.maxLine)
                    svgaDrawable.dynamicItem.s(staticLayout, textLayer.layerName)
                }
            }

            if (configBuild.clickLayerList.isNotEmpty()) {
                svgaDrawable.dynamicItem.n(configBuild.clickLayerList)
            }

        }
        MethodTracer.o(78363)
    }

    /**
     * 通过反射修改 StaticLayout 的 mMaximumVisibleLineCount
     */
    private fun setMaxVisibleLines(staticLayout: StaticLayout, maxLine: Int) {
        MethodTracer.i(78364)
        // Any Throwable, including a missing field, is caught here, so the caller always goes on
        // to use the layout.
        try {
            val maximumVisibleLineCount = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
            maximumVisibleLineCount.isAccessible = true
            maximumVisibleLineCount.set(staticLayout, maxLine)
        } catch (e: Throwable) {
            LogUtils.info(TAG, "errorMessage = " + e.stackTrace)
        }
        MethodTracer.o(78364)
    }

    override fun loadSvgaAnimation(context: Context, parse: SVGAParser?, url: String?, needCache: Boolean, memoryKey: String?, loadListener: OnSvgaDrawableLoadListener?, requestKey: String?) {
        MethodTracer.i(78362)
        // A null parser is replaced by a fresh SVGAParser, which has had neither P nor Q called on
        // it.
        val parser = parse ?: SVGAParser(context)
        val svgaCallBack = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                MethodTracer.i(78239)
                // Both completions remove requestKey first, so the next call with the same url and
                // view is not dropped, even after a failure.
                requestKey?.let {
                    SVGAConfigManager.removeKey(it)
                }
                // When o() is true the result is reported as a failure and no drawable is built.
                if (videoItem.o()) {
                    loadListener?.onLoadFailed()
                    MethodTracer.o(78239)
                    return
                }
                val drawable = SVGADrawable(videoItem)
                loadListener?.onLoadSuccess(drawable, videoItem)
                MethodTracer.o(78239)
            }

            override fun onError() {
                MethodTracer.i(78240)
                requestKey?.let {
                    SVGAConfigManager.removeKey(it)
                }
                loadListener?.onLoadFailed()
                MethodTracer.o(78240)
            }
        }
        // A null or blank url returns before any parser call, so neither completion runs:
        // loadListener gets no callback and a non-null requestKey is not removed.
        if (url.isNullOrBlank()) {
            LogUtils.error(TAG, "NativeLoadService path is empty")
            MethodTracer.o(78362)
            return
        }

        try {
            // Checked in order: any "http" prefix (which also covers "https") goes to u with a
            // URL; a "file" scheme goes through File(URI) to s; any other string is a path, read
            // by s if the file exists and otherwise handed to r. E.g. an existing "/data/a.svga"
            // goes to s, a missing "a.svga" to r.
            if (url.startsWith("http") || url.startsWith("https")) {
                parser.u(URL(url), svgaCallBack, null, memoryKey, needCache)
            } else if (url.startsWith("file")) {
                val fromFile = File(URI(url))
                // url is passed to s twice, and the onPlay callback does nothing.
                parser.s(FileInputStream(fromFile), url, svgaCallBack, true, object : SVGAParser.PlayCallback {
                    override fun onPlay(file: List<File>) {
                        MethodTracer.i(78076)
                        MethodTracer.o(78076)
                    }
                }, url, memoryKey, needCache)
            } else {
                val fromFile = File(url)
                if (!fromFile.exists()) {
                    parser.r(url, svgaCallBack, null, memoryKey, needCache)
                } else {
                    parser.s(FileInputStream(fromFile), url, svgaCallBack, true, object : SVGAParser.PlayCallback {
                        override fun onPlay(file: List<File>) {
                            MethodTracer.i(78167)
                            MethodTracer.o(78167)
                        }
                    }, url, memoryKey, needCache)
                }
            }
        } catch (e: Throwable) {
            // Any throw while building the URL, URI, File or stream, or from the parser call
            // itself, falls back to parser.N with the same url and callback.
            LogUtils.error(TAG, "NativeLoadService  exception " + e.localizedMessage)
            parser.N(url, svgaCallBack)
        }
        MethodTracer.o(78362)
    }


}
