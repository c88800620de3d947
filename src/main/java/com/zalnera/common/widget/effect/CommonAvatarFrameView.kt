/*
 * Shows a user's avatar frame, either animated or static, using EffectView's playback calls, and
 * can hold playback while a list scrolls. setAvatarWeight picks a CommonEffectInfo from a
 * UserAvatarWeight, and loadEffectInfo converts it to EffectParams. startWidgetAnimation then
 * stores those params and plays them only when not scrolling. pauseWidgetAnimation and
 * resumeWidgetAnimation share the scrolling flag: pausing stops the effect, and resuming replays
 * the running one or starts the stored params. Attaching restarts the stored params, and detaching
 * clears the effect when clearAfterDetached allows while keeping the params.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import android.os.Build
import android.util.AttributeSet

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.zalnera.common.bean.effect.EffectParams
import com.zalnera.common.bean.effect.ImageEffectParams
import com.zalnera.common.bean.effect.SVGAEffectParams
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 头像框EffectView
 *
 */
open class CommonAvatarFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    EffectView(context, attrs) {
    private val imageEffectParams: ImageEffectParams
    /**
     * While true, startWidgetAnimation stores params without playing them. setAvatarWeight and
     * both pause/resume methods overwrite it.
     */
    private var scrolling = false
    private var effectParams: EffectParams? = null
    private var logTag = "EffectView"
    private var clearAfterDetached: Boolean
    /**
     * When false, API levels up to 25 get only the static thumbnail.
     */
    private var supportDynamicEffect: Boolean //是否支持动效
    private var svgaEffectParams: SVGAEffectParams

    init {
        imageEffectParams = ImageEffectParams(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        logTag = "EffectView"
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonAvatarFrameView
        ).run {
            try {
                clearAfterDetached =
                    getBoolean(R.styleable.CommonAvatarFrameView_clearAfterDetached, true)
                supportDynamicEffect =
                    getBoolean(R.styleable.CommonAvatarFrameView_supportDynamicEffect, true)
            } finally {
                recycle()
            }
        }
        // Avatar frames always cache SVGA.
        svgaEffectParams = SVGAEffectParams(
            needCache = true,
        )
    }

    /**
     * 停止动画
     */
    private fun clearWidgetAnimation(clearParams: Boolean = true) {
        clearEffect()
        if (clearParams) {
            effectParams = null
        }
    }

    private fun startWidgetAnimation(effectParams: EffectParams?, clearWhenNull: Boolean = true) {
        effectParams?.let { params ->
            params.imageEffectParams = imageEffectParams
            params.svgaEffectParams = svgaEffectParams
            // Avoids calling playEffect again for an equal params set that is already running.
            if (params == this.effectParams && this.isRunning()) {
                Logz.tag(logTag).i("startWidgetAnimation effectParams is same, return")
                return
            }
            // While scrolling, the params are still stored below, so resumeWidgetAnimation can
            // start them later.
            if (!scrolling) {
                playEffect(params)
            }
            this.effectParams = params
        } ?: run {
            if (clearWhenNull) {
                // Unlike an attach with nothing loaded, an explicit null also drops the stored
                // params.
                clearWidgetAnimation(true)
                Logz.tag(logTag).e("startWidgetAnimation effectParams is null, clearWidgetAnimation")
            }
        }
    }

    /**
     * 加载头像框
     * @param avatarWeight 头像框
     * */
    fun setAvatarWeight(avatarWeight: UserAvatarWeight?, isScrolling: Boolean) {
        scrolling = isScrolling
        val effectInfo = avatarWeight?.run {
            // Dynamic frames stay on for API levels above 25 whatever the attribute says; the
            // override only applies at 25 and below.
            if (!supportDynamicEffect && Build.VERSION.SDK_INT <= 25) {
                //强制转化成静态资源
                CommonEffectInfo.copyFrom(thumbUrl)
            } else {
                // Falls back to the thumbnail when there is no material effect. A null
                // avatarWeight makes effectInfo null, which clears the frame.
                materialEffectInfo ?: CommonEffectInfo.copyFrom(thumbUrl)
            }
        }
        loadEffectInfo(effectInfo)
    }

    /**
     * 停止动画
     */
    fun pauseWidgetAnimation() {
        // Setting the flag first means a bind that arrives before resume stores its params without
        // playing them, unless that bind passes isScrolling false.
        scrolling = true
        stopEffect()
    }

    /**
     * 恢复动画
     */
    fun resumeWidgetAnimation() {
        scrolling = false
        // An effect that is still running is replayed. Otherwise the stored params are started,
        // and passing false means an empty view stays empty.
        if (isRunning()) {
            replayEffect()
        } else {
            startWidgetAnimation(effectParams, false)
        }
    }

    /**
     * 加载资源
     */
    protected fun loadEffectInfo(effectInfo: CommonEffectInfo?) {
        effectInfo ?: run {
            clearWidgetAnimation(true)
            return
        }
        startWidgetAnimation(EffectParams.from(effectInfo), true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Also plays params that were stored while scrolling, unless the scrolling flag is still
        // set.
        startWidgetAnimation(effectParams, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (clearAfterDetached) {
            // Keeps effectParams, so a recycled view that is attached again shows the same frame.
            clearWidgetAnimation(false)
            Logz.tag(logTag).i("onDetachedFromWindow clearWidgetAnimation")
        }
    }

    override fun setLogTag(tag: String) {
        logTag = tag + "EffectView"
        super.setLogTag(tag)
    }

    /**
     * 设置SVGAEffectParams，如没设置，会使用默认的
     */
    fun setSVGAEffectParams(svgaEffectParams: SVGAEffectParams) {
        // Read only when startWidgetAnimation next runs. It replaces the default, which always
        // caches SVGA.
        this.svgaEffectParams = svgaEffectParams
    }
}
