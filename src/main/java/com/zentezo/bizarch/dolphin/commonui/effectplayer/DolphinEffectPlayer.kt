/*
 * Public effect view that picks an inner player by params.type, IMAGE, PAG or SVGA, and keeps one
 * at a time as its only child. Control calls and property reads are forwarded to that inner
 * player, giving false, 0 or null when none exists. It sets itself as the inner player's delegate
 * and re-sends each callback to its own delegate with itself as the player, so callers only ever
 * see this wrapper.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinEffectPlayer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DolphinEffectPlayerProtocol, DolphinEffectPlayStateDelegate {

  override var delegate: DolphinEffectPlayStateDelegate? = null

  private var basePlayer: DolphinEffectBasePlayer? = null

  /**
   * Read-only here; the params live on the inner player and are null before the first playAnim or
   * after destroy.
   */
  override val params: DolphinEffectPlayerParams?
    get() {
      MethodTracer.i(59093)
      val params = basePlayer?.params
      MethodTracer.o(59093)
      return params
    }

  override val isPlaying: Boolean
    get() {
      MethodTracer.i(59094)
      val playing = basePlayer?.isPlaying ?: false
      MethodTracer.o(59094)
      return playing
    }

  override val effectDuration: Long
    get() {
      MethodTracer.i(59095)
      val duration = basePlayer?.effectDuration ?: 0L
      MethodTracer.o(59095)
      return duration
    }

  override fun playAnim(params: DolphinEffectPlayerParams) {
    MethodTracer.i(59096)
    // Checked before a player is chosen, so a blank url leaves the current inner player and its
    // view untouched.
    if (params.url.isBlank()) {
      delegate?.effectPlayStateFailed(this, IllegalArgumentException("url 为空"))
      MethodTracer.o(59096)
      return
    }

    // An inner player of the matching class is reused; otherwise a new one is built. E.g. IMAGE
    // then IMAGE keeps the same instance, while IMAGE then PAG builds a PAG player.
    val targetPlayer = when (params.type) {
      DolphinEffectPlayerType.IMAGE -> basePlayer as? DolphinEffectImagePlayer ?: DolphinEffectImagePlayer(context)
      DolphinEffectPlayerType.PAG -> basePlayer as? DolphinEffectPagPlayer ?: DolphinEffectPagPlayer(context)
      DolphinEffectPlayerType.SVGA -> basePlayer as? DolphinEffectSvgaPlayer ?: DolphinEffectSvgaPlayer(context)
    }

    // On a swap the old player is destroyed before the new one becomes the sole full-size child.
    if (targetPlayer !== basePlayer) {
      basePlayer?.destroy()
      removeAllViews()
      basePlayer = targetPlayer
      addView(targetPlayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    // Set on every call, also for a reused player, so callbacks always come back through this
    // wrapper.
    targetPlayer.delegate = this
    targetPlayer.playAnim(params)
    MethodTracer.o(59096)
  }

  override fun replayAnim() {
    MethodTracer.i(59098)
    basePlayer?.replayAnim()
    MethodTracer.o(59098)
  }

  override fun updateDynamicEntity(entity: DolphinEffectPlayerDynamicEntity) {
    MethodTracer.i(59097)
    basePlayer?.updateDynamicEntity(entity)
    MethodTracer.o(59097)
  }

  override fun stopAnim() {
    MethodTracer.i(59101)
    basePlayer?.stopAnim()
    MethodTracer.o(59101)
  }

  override fun destroy() {
    MethodTracer.i(59102)
    basePlayer?.destroy()
    // Cleared so later calls are no-ops and the next playAnim builds a fresh player.
    basePlayer = null
    removeAllViews()
    MethodTracer.o(59102)
  }

  override fun pause() {
    MethodTracer.i(59099)
    basePlayer?.pause()
    MethodTracer.o(59099)
  }

  override fun pauseAndStep(frame: Int) {
    MethodTracer.i(59100)
    basePlayer?.pauseAndStep(frame)
    MethodTracer.o(59100)
  }

  override fun play(url: String) {
    MethodTracer.i(59110)
    super.play(url)
    MethodTracer.o(59110)
  }

  override fun effectPlayStateStart(player: DolphinEffectPlayerProtocol) {
    MethodTracer.i(59103)
    delegate?.effectPlayStateStart(this)
    MethodTracer.o(59103)
  }

  override fun effectPlayStateFinished(player: DolphinEffectPlayerProtocol) {
    MethodTracer.i(59104)
    delegate?.effectPlayStateFinished(this)
    MethodTracer.o(59104)
  }

  override fun effectPlayStateFailed(player: DolphinEffectPlayerProtocol, error: Throwable?) {
    MethodTracer.i(59105)
    delegate?.effectPlayStateFailed(this, error)
    MethodTracer.o(59105)
  }

  override fun effectPlayStateCancel(player: DolphinEffectPlayerProtocol) {
    MethodTracer.i(59106)
    delegate?.effectPlayStateCancel(this)
    MethodTracer.o(59106)
  }

  override fun effectPlay(player: DolphinEffectPlayerProtocol, frame: Int) {
    MethodTracer.i(59108)
    delegate?.effectPlay(this, frame)
    MethodTracer.o(59108)
  }
}
