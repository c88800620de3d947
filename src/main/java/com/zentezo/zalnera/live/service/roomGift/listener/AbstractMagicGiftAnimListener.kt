/*
 * Base animation listener whose start, error and cancel hooks forward to the WalrusAnimListener
 * defaults inside MethodTracer brackets.
 */
package com.zentezo.zalnera.live.service.roomGift.listener

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.listener.WalrusAnimListener

public abstract class AbstractMagicGiftAnimListener : WalrusAnimListener {
  override fun onAnimationStart() {
    MethodTracer.i(14031)
    super.onAnimationStart()
    MethodTracer.o(14031)
  }

  override fun onError(res: String?) {
    MethodTracer.i(14032)
    super.onError(res)
    MethodTracer.o(14032)
  }

  /**
   * This is left empty and does not call super, so any end handling must come from a subclass.
   */
  override fun onAnimationEnd() {

  }

  override fun onAnimationCancel() {
    MethodTracer.i(14030)
    super.onAnimationCancel()
    MethodTracer.o(14030)
  }

}
