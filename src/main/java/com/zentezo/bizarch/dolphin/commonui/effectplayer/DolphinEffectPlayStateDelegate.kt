/*
 * Callback interface for effect playback state; only effectPlayStateFinished must be implemented,
 * and the other callbacks default to empty bodies. DolphinEffectPlayer implements it to relay its
 * inner player's events to its own delegate.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

interface DolphinEffectPlayStateDelegate{

  /**
   * 开始
   */
  fun effectPlayStateStart(player: DolphinEffectPlayerProtocol) {
    MethodTracer.i(59056)
    MethodTracer.o(59056)
  }

  /**
   * 播放帧
   */
  fun effectPlay(player: DolphinEffectPlayerProtocol, frame: Int) {
    MethodTracer.i(59060)
    MethodTracer.o(59060)
  }

  /**
   *  播放结束
   */
  fun effectPlayStateFinished(player: DolphinEffectPlayerProtocol)

  /**
   * 播放取消
   */
  fun effectPlayStateCancel(player: DolphinEffectPlayerProtocol) {
    MethodTracer.i(59059)
    MethodTracer.o(59059)
  }

  /**
   * 播放失败
   */
  fun effectPlayStateFailed(player: DolphinEffectPlayerProtocol, error: Throwable?) {
    MethodTracer.i(59058)
    MethodTracer.o(59058)
  }
}
