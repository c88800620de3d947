/*
 * Contract for dispatching live gift effects, from push or not, with live id, fun mode and reject
 * setters; both destroy hooks default to no-ops.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.viewmodel

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

interface ILiveGiftDispatchLogic {

  fun dispatch(fromPush: Boolean, effects: List<LZModelsPtlbuf.liveGiftEffect>)
  fun onDestroy() {}
  fun setLiveId(liveId: Long)
  fun setFunMode(funMode: Boolean)
  fun setIsReject(isReject: Boolean)
  fun onDestroy2() {}
}
