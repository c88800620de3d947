/*
 * Maps SealCallProtocol calls onto CFGameSDK. Join and ready changes go out as JSON through
 * appNotifyStateChange, while play, pause, quit, role and sound calls go to GameLifecycleApi.
 * invokeMethod dispatches by name and logs any Throwable instead of passing it on. sealContext is
 * only read to fetch the game view.
 */
package com.zentezo.seal.luk.protocol

import android.view.View

import com.misalia.gamelibrary.CFGameSDK
import com.zentezo.seal.SealContext
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.toJsonOrEmpty
import com.zentezo.seal.protocol.SealCallProtocol

class SealLukCallProtocolImpl(private val sealContext: SealContext) : SealCallProtocol() {

    override fun cancelJoinGame() {
        // Leaving uses the same state key as joinGame, with isIn false instead of true.
        CFGameSDK.appNotifyStateChange("cf_app_call_join", mapOf("isIn" to false).toJsonOrEmpty())

    }

    override fun cancelPrepare() {
        CFGameSDK.appNotifyStateChange("cf_app_call_ready", mapOf("isReady" to false).toJsonOrEmpty())

    }

    override fun continueGame() {
        CFGameSDK.GameLifecycleApi.playGame()
    }

    override fun exitGame() {
        CFGameSDK.GameLifecycleApi.quitGame()
    }

    // Only "getGameView" yields a value; every other method returns null.
    override fun invokeMethod(methodName: String, vararg params: Any?): Any? {
        // Unknown method names fall through the when and return this null.
        var result: View? = null
        try {
            when (methodName) {
                "playMG" -> {
                    CFGameSDK.GameLifecycleApi.playGame()
                }

                "pauseMG" -> {
                    CFGameSDK.GameLifecycleApi.pauseGame()
                }

                "notifyStateChange" -> {
                    // Fewer than two params, or a non-String param, makes these casts throw; the
                    // catch logs it and null is returned.
                    val state: String? = params[0] as String?
                    val payload: String? = params[1] as String?
                    CFGameSDK.appNotifyStateChange(state, payload)
                }

                "getGameView" -> {
                    // A null anywhere along the sealInfo chain leaves result null.
                    result = sealContext.sealInfo?.gameParams?.gameView
                }


                "gameReload" -> {
                    CFGameSDK.gameReload()
                }
                "refreshUserInfo" -> {
                    CFGameSDK.refreshUserInfo()
                }

            }
        } catch (t: Throwable) {
            logE("LukMod_Call", t)
        }
        return result
    }


    override fun joinGame(options: Map<String, Any?>) {
        val payload = HashMap<Any?, Any?>()
        // Options are copied before isIn is set, so options {isIn=false, seat=2} are sent with
        // isIn true and seat 2.
        payload.putAll(options)
        payload["isIn"] = true
        CFGameSDK.appNotifyStateChange("cf_app_call_join", payload.toJsonOrEmpty())
    }

    override fun pauseGame() {
        CFGameSDK.GameLifecycleApi.pauseGame()
    }

    override fun prepareGame() {
        CFGameSDK.appNotifyStateChange("cf_app_call_ready", mapOf("isReady" to true).toJsonOrEmpty())
    }

    override fun setHost(userId: String, isOwner: Boolean) {
        // userId is not used; only the owner flag reaches the SDK, as role 1 for the owner and 0
        // otherwise.
        val role: Int = if (isOwner) 1 else 0
        CFGameSDK.GameLifecycleApi.setPlayerRole(role)
    }


    override fun setSoundEffect(type: String, isOn: Boolean, completion: (String) -> Unit) {
        try {
            // completion gets the type only for these two types and only after the SDK call
            // returns; other types, or a thrown call, never invoke it.
            if (type == "bgMusic") {
                CFGameSDK.GameLifecycleApi.gameBackgroundMusicSet(isOn)
                completion(type)
            } else if (type == "actionEffect") {
                CFGameSDK.GameLifecycleApi.gameSoundSet(isOn)
                completion(type)
            }
        } catch (t: Throwable) {
            logE("setSoundEffect", t)
        }
    }

    companion object
}
