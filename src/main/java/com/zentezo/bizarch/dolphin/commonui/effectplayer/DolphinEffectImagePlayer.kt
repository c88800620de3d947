/*
 * Shows a still image or webp from the effect params inside a FIT_CENTER ImageView that fills this
 * layout. playAnim stores the params, reports start to the delegate, then hands the url to
 * DolphinImageLoader, raw for http(s) urls and normalized otherwise; replayAnim repeats this with
 * the stored params. The playing flag is set before the load and cleared by stopAnim or by a
 * loader call that throws.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 静图和 webp 播放器适配器。
 */
internal class DolphinEffectImagePlayer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : DolphinEffectBasePlayer(context, attrs) {
  private val imageView = ImageView(context).apply {
    scaleType = ImageView.ScaleType.FIT_CENTER
  }

  private var playing = false

  init {
    addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
  }

  override val isPlaying: Boolean
    get() = playing

  override fun playAnim(params: DolphinEffectPlayerParams) {
    MethodTracer.i(58988)
    // Runs before the blank check, so even a blank url is stored and replayAnim will report the
    // same failure.
    super.playAnim(params)
    if (params.url.isBlank()) {
      delegate?.effectPlayStateFailed(this, IllegalArgumentException("url 为空"))
      MethodTracer.o(58988)
      return
    }
    params.scaleType?.let { imageView.scaleType = it.toScaleType() }
    // With autoPlay the previous image is cleared first, so the old picture does not stay on
    // screen in the meantime.
    if (params.autoPlay) {
      imageView.setImageDrawable(null)
    }
    playing = true
    delegate?.effectPlayStateStart(this)
    // http(s) 地址按远程加载，其余按本地路径加载。
    runCatching {
      // Inside runCatching, so an exception from either loader call resets playing and reaches the
      // delegate as a failure instead of propagating.
      if (params.url.isHttpUrl()) {
        DolphinImageLoader.loadRaw(imageView, params.url)
      } else {
        DolphinImageLoader.loadNormalized(imageView, params.url)
      }
    }.onFailure { throwable ->
      playing = false
      delegate?.effectPlayStateFailed(this, throwable)
    }
    MethodTracer.o(58988)
  }

  override fun replayAnim() {
    MethodTracer.i(58989)
    params?.let { playAnim(it) }
    MethodTracer.o(58989)
  }

  override fun stopAnim() {
    MethodTracer.i(58990)
    playing = false
    // 清除当前显示的图片。
    imageView.setImageDrawable(null)
    MethodTracer.o(58990)
  }

  override fun destroy() {
    MethodTracer.i(58991)
    // Clears the image before super.destroy drops the delegate.
    stopAnim()
    super.destroy()
    MethodTracer.o(58991)
  }

  private fun String.isHttpUrl(): Boolean {
    MethodTracer.i(58992)
    val isHttpUrl = startsWith(prefix = "http://", ignoreCase = true) ||
      startsWith(prefix = "https://", ignoreCase = true)
    MethodTracer.o(58992)
    return isHttpUrl
  }

  private fun DolphinEffectPlayerScaleType.toScaleType(): ImageView.ScaleType {
    MethodTracer.i(58993)
    // ImageView has no width- or height-specific fit, so the three FIT_CENTER variants all map to
    // FIT_CENTER.
    val type = when (this) {
      DolphinEffectPlayerScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
      DolphinEffectPlayerScaleType.FIT_START -> ImageView.ScaleType.FIT_START
      DolphinEffectPlayerScaleType.FIT_CENTER,
      DolphinEffectPlayerScaleType.FIT_CENTER_WIDTH,
      DolphinEffectPlayerScaleType.FIT_CENTER_HEIGHT -> ImageView.ScaleType.FIT_CENTER
      DolphinEffectPlayerScaleType.FIT_END -> ImageView.ScaleType.FIT_END
      DolphinEffectPlayerScaleType.CENTER -> ImageView.ScaleType.CENTER
      DolphinEffectPlayerScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
      DolphinEffectPlayerScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
    }
    MethodTracer.o(58993)
    return type
  }
}
