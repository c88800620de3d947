/*
 * Plays SVGA animations in a lazily created LtSvgaImageView. playAnim turns the resource into a
 * URL string and copies loop count, frame size, cache flags and scale type from params onto the
 * view. It then plays a cached video entity found by memoryKey, or hands the URL to SVGALoadUtil.
 * stopAnim pauses, replayAnim restarts, and clearAnim stops playback and removes the drawable.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import android.net.Uri
import com.zalnera.common.bean.effect.EffectParams
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.svga.SVGAConfigManager
import com.dorvinia.cylavik.svga.SVGALoadUtil
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView
import java.io.File

/**
 * SVGA 动效服务
 */
class SVGAEffectService(
    val context: Context
) : EffectService {

    /**
     * SVGA View
     */
    override val effectView: LtSvgaImageView by lazy {
        LtSvgaImageView(context).apply {
            setOnDetached(false)
        }
    }

    override var tag: String = "EffectView"

    override fun clearAnim() {
        effectView.stopPlay(true)
        effectView.setImageDrawable(null)
        Logz.tag(tag).i("SVGA clearAnim")
    }

    override fun isRunning(): Boolean =
        effectView.isPlaying()

    override fun playAnim(params: EffectParams) {
        Logz.tag(tag).i("SVGA playAnim - $params")
        // A File becomes a file Uri string; any type other than File, Uri or String ends the call
        // with nothing loaded.
        val svgaUrl = when (val effectResource = params.effectResource) {
            is File -> Uri.fromFile(effectResource).toString()
            is Uri -> effectResource.toString()
            is String -> effectResource
            else -> return
        }
        effectView.run {
            loops = params.loop
            frameWidth = params.svgaEffectParams.frameWidth
            frameHeight = params.svgaEffectParams.frameHeight
            // Runs after frameWidth and frameHeight are set, so the scale only applies when params
            // leave both at zero or below.
            params.svgaEffectParams.frameScale?.let {
                effectView.setInSampleSizeThreshold(it)
            }
            needCache = params.svgaEffectParams.needCache
            memoryKey = params.svgaEffectParams.memoryKey
            params.svgaEffectParams.scaleType?.let {
                scaleType = it
            }
        }
        // The cache is tried only when memoryKey is non-blank and needCache is true; a null entity
        // from the lookup also falls through to loading by URL.
        effectView.memoryKey
            ?.takeIf { it.isNotBlank() && effectView.needCache }
            ?.let {
                SVGAConfigManager.getVideoEntity(it, svgaUrl)
            }
            ?.apply {
                effectView.setVideoItem(this)
                effectView.startPlay()
                Logz.tag(tag).i("SVGA loadAnimation use memoryKey - $svgaUrl")
            } ?: run {
            SVGALoadUtil.load(effectView, svgaUrl, true)
            Logz.tag(tag).i("SVGA loadAnimation use url - $svgaUrl")
        }
    }

    override fun replayAnim() {
        effectView.startPlay()
    }

    override fun stopAnim() {
        effectView.pausePlay()
    }
}
