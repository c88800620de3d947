/*
 * Abstract FrameLayout base for one kind of effect player: it stores the last params and delegate,
 * and gives no-op defaults that subclasses override. Subclasses call super.playAnim so the params
 * are kept for replay and dynamic updates, and super.destroy to drop the delegate.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 单一动效类型播放器基类。
 */
internal abstract class DolphinEffectBasePlayer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DolphinEffectPlayerProtocol {
  override var delegate: DolphinEffectPlayStateDelegate? = null

  override var params: DolphinEffectPlayerParams? = null

  override val isPlaying: Boolean
    get() = false

  override val effectDuration: Long
    get() = 0L

  override fun playAnim(params: DolphinEffectPlayerParams) {
    MethodTracer.i(58937)
    // Kept so replayAnim and updateDynamicEntity have params to work on.
    this.params = params
    MethodTracer.o(58937)
  }

  override fun replayAnim() = Unit

  override fun stopAnim() = Unit

  override fun destroy() {
    MethodTracer.i(58939)
    delegate = null
    MethodTracer.o(58939)
  }

  override fun pause() = Unit

  override fun play(url: String) {
    MethodTracer.i(58940)
    super.play(url)
    MethodTracer.o(58940)
  }

  override fun pauseAndStep(frame: Int) = Unit

  override fun updateDynamicEntity(entity: DolphinEffectPlayerDynamicEntity) {
    MethodTracer.i(58938)
    // Only changes the stored params; it is a no-op if nothing has been played yet, and nothing is
    // redrawn here.
    params?.dynamicEntity = entity
    MethodTracer.o(58938)
  }
}
