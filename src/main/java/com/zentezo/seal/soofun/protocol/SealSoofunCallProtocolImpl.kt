/*
 * Bridges the Seal call protocol to the static SoofunGameSDK, using the context's userId for seat
 * and role calls; continue, exit, pause, resume and restart do nothing.
 */
package com.zentezo.seal.soofun.protocol

import com.zentezo.seal.SealContext
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.protocol.SealCallProtocol
import com.zentezo.seal.soofun.sdk.SoofunGameSDK

internal class SealSoofunCallProtocolImpl(private val sealContext: SealContext) : SealCallProtocol() {
  override fun cancelJoinGame() {
    SoofunGameSDK.sendSeatDown(sealContext.userId.orEmpty())
  }

  override fun continueGame() {}

  override fun exitGame() {}

  override fun pauseGame() {}

  /**
   * Unknown method names, and calls that throw (for example too few params, which fails on
   * indexing), are logged and yield null; only "getGameView" returns a value, and only when the
   * context has a game view.
   */
  override fun invokeMethod(methodName: String, vararg params: Any?): Any? {
    var result: Any? = null
    try {
      when (methodName) {
        "getGameView" -> {
          sealContext.sealInfo?.gameParams?.gameView?.let {
            result = it
          }
        }

        "gameActionUpdate" -> {
          // A non-Int first argument falls back to -1 and a non-String second argument to an empty
          // string.
          SoofunGameSDK.gameActionUpdate(params[0] as? Int ?: -1, params[1] as? String ?: "")
        }

        "walletUpdate" -> {
          val userId = params[0] as? String
          SoofunGameSDK.notifyUserId(userId.orEmpty())
        }
      }
    } catch (t: Throwable) {
      logE("SoofunMod_Call", t)
    }
    return result
  }

  override fun joinGame(options: Map<String, Any?>) {
    // 未传 seatIndex 时使用 -1
    SoofunGameSDK.sendSeatUp(sealContext.userId.orEmpty(), options["seatIndex"] as? Int ?: -1)
  }

  fun resumeGame() {}

  fun restartGame() {}

  override fun setHost(userId: String, isOwner: Boolean) {
    SoofunGameSDK.setUserRole(sealContext.userId.orEmpty(), isOwner)
  }

  /**
   * "bgMusic" switches background music and "actionEffect" switches action sounds, each then
   * reporting "onSuccess" through completion.
   */
  override fun setSoundEffect(type: String, isOn: Boolean, completion: (String) -> Unit) {
    if (type == "bgMusic") {
      SoofunGameSDK.setBgmStatus(isOn)
      completion("onSuccess")
      return
    }
    if (type == "actionEffect") {
      SoofunGameSDK.setSoundEffectStatus(isOn)
      completion("onSuccess")
    }
  }

  companion object
}
