/*
 * Adapts the generic SealCallProtocol calls to an ISudFSTAPP game instance that the SealContext
 * carries as its extra data. Each operation first fetches that instance through getFstapp and does
 * nothing when it is absent or of another type. Player-state operations (ready, in, playing,
 * captain, sound) become notifyStateChange calls with a fixed state key and a small JSON payload,
 * and their failures are only logged under TAG. Lifecycle calls go straight to the matching MG
 * method. invokeMethod is a string-keyed dispatcher that unpacks positional params and returns a
 * value only for a few query-style methods.
 */
package com.zentezo.seal.sud.protocol

import com.zentezo.seal.SealContext
import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.toJsonOrEmpty
import com.zentezo.seal.protocol.SealCallProtocol
import java.nio.ByteBuffer
import tech.renlefen.gip.core.ISudFSTAPP
import tech.renlefen.gip.core.ISudListenerNotifyStateChange

class SealSudCallProtocolImpl(private val sealContext: SealContext) : SealCallProtocol() {

    companion object {
        private const val TAG = "SudMGP_Call"
    }

    /**
     * The lookup runs on every call, so a replaced or cleared sealInfo takes effect at once; the
     * safe cast yields null instead of throwing when extraData holds some other type.
     */
    private fun getFstapp(): ISudFSTAPP? {
        return sealContext.sealInfo?.extraData as? ISudFSTAPP
    }

    /**
     * Sends isReady false under the same state key that prepareGame sets to true, undoing it; the
     * success result is ignored.
     */
    override fun cancelPrepare() {
        getFstapp()
            ?.notifyStateChange("app_common_self_ready", mapOf("isReady" to false).toJsonOrEmpty(),
                object : ISudListenerNotifyStateChange {
                    override fun onSuccess(result: String?) {
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        logE(TAG, "cancelPrepare error --> $msg")
                    }
                }
            )
    }

    /**
     * Resumes by calling playMG, the counterpart of the pauseMG call in pauseGame.
     */
    override fun continueGame() {
        getFstapp()?.playMG()
    }

    /**
     * Only reports isPlaying false to the game; it does not stop or destroy the game instance.
     */
    override fun exitGame() {
        getFstapp()
            ?.notifyStateChange("app_common_self_playing", mapOf("isPlaying" to false).toJsonOrEmpty(),
                object : ISudListenerNotifyStateChange {
                    override fun onSuccess(result: String?) {
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        logE(TAG, "exitGame error --> $msg")
                    }
                }
            )
    }

    /**
     * Returns null when there is no game instance, when methodName matches no branch, when the
     * branch yields no value, or when the branch throws. runCatching catches thrown errors such as
     * a too-short params array or a failed cast and logs them rather than letting them propagate.
     */
    override fun invokeMethod(methodName: String, vararg params: Any?): Any? {
        return getFstapp()?.let {
            // Only getPlayerState, getGameView, getGameState and destroyMG assign result; the
            // other branches drop whatever the game call returns.
            var result: Any? = null
            runCatching {
                when (methodName) {
                    "startMG" -> it.startMG()
                    "playMG" -> it.playMG()
                    "stopMG" -> it.stopMG()
                    "pushAudio" -> {
                        val buffer = params[0] as ByteBuffer?
                        val length = params[1] as Int? ?: -1
                        it.pushAudio(buffer, length)
                    }
                    "pauseMG" -> it.pauseMG()
                    "updateCode" -> {
                        val code = params[0] as String?
                        val callback = params[1] as ISealCallback.ICommonCallback?
                        it.updateCode(code, object : ISudListenerNotifyStateChange {
                            override fun onSuccess(result: String) {
                                callback?.onCallback("onSuccess", result)
                            }

                            override fun onFailure(code: Int, msg: String) {
                                callback?.onCallback("onFailure", code, msg)
                            }
                        })
                    }
                    "getPlayerState" -> {
                        val userID = params[0] as String?
                        val roomID = params[1] as String?
                        result = it.getPlayerState(userID, roomID)
                    }
                    "notifyStateChange" -> {
                        val flag = params[0] as String?
                        val state = params[1] as String?
                        val callback = params[2] as ISealCallback.ICommonCallback?
                        it.notifyStateChange(
                            flag,
                            state,
                            object : ISudListenerNotifyStateChange {
                                override fun onSuccess(result: String) {
                                    callback?.onCallback("onSuccess", result)
                                }

                                override fun onFailure(code: Int, msg: String) {
                                    callback?.onCallback("onFailure", code, msg)
                                }
                            })
                    }
                    "getGameView" -> {
                        result = it.getGameView()
                    }
                    "getGameState" -> {
                        val roomID = params[0] as String?
                        result = it.getGameState(roomID)
                    }
                    "destroyMG" -> result = it.destroyMG()
                }
            }.onFailure { e -> logE(TAG, e) }
            // Read after runCatching, so a branch that throws before assigning leaves this null.
            result
        }
    }

    /**
     * isOwner is not sent; only userId goes into the payload as curCaptainUID.
     */
    override fun setHost(userId: String, isOwner: Boolean) {
        getFstapp()
            ?.notifyStateChange("app_common_self_captain", mapOf("curCaptainUID" to userId).toJsonOrEmpty(),
                object : ISudListenerNotifyStateChange {
                    override fun onSuccess(result: String?) {
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        logE(TAG, "setHost error --> $msg")
                    }
                }
            )
    }

    /**
     * completion runs only on success. It is never called on failure or when type is neither
     * "bgMusic" nor "actionEffect".
     */
    override fun setSoundEffect(type: String, isOn: Boolean, completion: (String) -> Unit) {
        getFstapp()?.let {
            if (type == "bgMusic") {
                it.notifyStateChange("app_common_open_bg_music", mapOf("isOpen" to isOn).toJsonOrEmpty(),
                    object : ISudListenerNotifyStateChange {
                        override fun onSuccess(result: String) {
                            completion(result)
                        }

                        override fun onFailure(code: Int, msg: String) {}
                    }
                )
            } else if (type == "actionEffect") {
                it.notifyStateChange("app_common_open_sound", mapOf("isOpen" to isOn).toJsonOrEmpty(),
                    object : ISudListenerNotifyStateChange {
                        override fun onSuccess(result: String) {
                            completion(result)
                        }

                        override fun onFailure(code: Int, msg: String) {}
                    }
                )
            }
        }
    }

    override fun joinGame(options: Map<String, Any?>) {
        getFstapp()?.let {
            // The options are copied into a new map before isIn is set, so the caller's map is
            // left untouched. Because isIn is written after putAll, it overrides any caller value;
            // for example, {"a" to 1, "isIn" to false} is sent as {"a" to 1, "isIn" to true}.
            val newData = hashMapOf<String, Any?>().also { map ->
                map.putAll(options)
                map["isIn"] = true
            }
            it.notifyStateChange("app_common_self_in", newData.toJsonOrEmpty(),
                object : ISudListenerNotifyStateChange {
                    override fun onSuccess(result: String?) {
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        logE(TAG, "joinGame error --> $msg")
                    }
                }
            )
        }
    }

    override fun pauseGame() {
        getFstapp()?.pauseMG()
    }

    /**
     * Uses the same state key as joinGame but sends only isIn false, without any of the join
     * options.
     */
    override fun cancelJoinGame() {
        getFstapp()
            ?.notifyStateChange("app_common_self_in", mapOf("isIn" to false).toJsonOrEmpty(),
                object : ISudListenerNotifyStateChange {
                    override fun onSuccess(result: String?) {
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        logE(TAG, "cancelJoinGame error --> $msg")
                    }
                }
            )
    }

    /**
     * Sets isReady true under the key that cancelPrepare later resets to false.
     */
    override fun prepareGame() {
        getFstapp()
            ?.notifyStateChange("app_common_self_ready", mapOf("isReady" to true).toJsonOrEmpty(),
                object : ISudListenerNotifyStateChange {
                    override fun onSuccess(result: String?) {
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        logE(TAG, "prepare error --> $msg")
                    }
                }
            )
    }
}
