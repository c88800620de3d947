/*
 * Sits between the host app and the current game view, carrying calls both ways. Outgoing calls
 * build a parameter object, serialize it to JSON and pass it to one of the view's JS-call methods;
 * they do nothing when no view is held. Incoming game callbacks are parsed into GameParamsParser
 * and posted to a main-looper Handler. The Handler then dispatches them by type to the registered
 * delegate, while locally posted events carry their own codes. The view and delegate must be set
 * before calls have any effect, and release clears both and drops queued messages.
 */
package com.zentezo.seal.soofun.sdk

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.zentezo.seal.extensions.gson
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.toJsonOrEmpty
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.soofun.sdk.bean.GameKickInfo
import com.zentezo.seal.soofun.sdk.bean.GameParamsCaller
import com.zentezo.seal.soofun.sdk.bean.GameParamsParser
import com.zentezo.seal.soofun.sdk.bean.GameRoleInfo
import com.zentezo.seal.soofun.sdk.bean.GameSeatInfo
import com.zentezo.seal.utils.SealErrorException
import java.lang.ref.WeakReference

object SoofunGameSDK {
    private var delegate: SoofunGameNotificationDelegate? = null
    /**
     * A weak reference keeps the singleton from holding the view alive. Once the view is
     * collected, every outgoing call quietly becomes a no-op.
     */
    private var gameViewRef: WeakReference<SoofunGameView>? = null

    fun getDelegate(): SoofunGameNotificationDelegate? = delegate

    /**
     * Bound to the main looper, so delegate callbacks run on the main thread whichever thread
     * calls parseAction or postGameMessage.
     */
    private val mH by lazy { Handler(Looper.getMainLooper(), ::handleMessage) }

    /**
     * 设置当前游戏界面，旧界面会被移除并销毁
     * @param gameView SoofunGameView
     */
    fun setGameView(gameView: SoofunGameView) {
        val oldView = gameViewRef?.get()
        // Passing the same view again changes nothing. A different view first causes the previous
        // one to be detached from its parent and destroyed.
        if (gameView != oldView) {
            oldView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                it.destroy()
            }
            gameViewRef = WeakReference(gameView)
        }
    }

    /**
     * 通知游戏用户上麦
     * @param optUid 进房用户userId
     */
    fun sendSeatDown(optUid: String){
        gameViewRef?.get()?.run {
            val param = GameSeatInfo().apply {
                optType = 1
                userId = optUid
            }
            // Both seat calls use caller type 4 and differ by optType: 1 here with no seat number,
            // 0 in sendSeatUp with the seat set.
            doActionUpdateJsCall(GameParamsCaller(4, param).toJsonOrEmpty())
        }
    }


    /**
     * 通知游戏用户下麦
     *
     * @param optUid 进房用户userId
     * @param seat 麦位序号
     */
    fun sendSeatUp(optUid: String, seat: Int){
        gameViewRef?.get()?.run {
            val param = GameSeatInfo().apply {
                optType = 0
                userId = optUid
                this.seat = seat
            }
            doActionUpdateJsCall(GameParamsCaller(4, param).toJsonOrEmpty())

        }
    }


    /**
     * 通知游戏踢人
     *
     * @param optUid 操作用户userId
     * @param userId 被操作用户userId
     */
    fun kickUser(optUid: String, userId: String){
        gameViewRef?.get()?.run {
            val param = GameKickInfo().apply {
                this.optUserId = optUid
                this.userId = userId
            }
            doActionUpdateJsCall(GameParamsCaller(6, param).toJsonOrEmpty())
        }
    }


    /**
     * 设置用户角色，房主为2，否则为0
     *
     * @param userId 用户userId
     * @param isOwner 是否是房主
     */
    fun setUserRole(userId: String, isOwner: Boolean){
        gameViewRef?.get()?.run {
            val param = GameRoleInfo().apply {
                role = if (isOwner) 2 else 0
                this.userId = userId
            }
            doActionUpdateJsCall(GameParamsCaller(5, param).toJsonOrEmpty())
        }
    }


    /**
     * 设置游戏音效开关
     *
     * @param isOn 是否开启音效
     */
    fun setSoundEffectStatus(isOn: Boolean) {
        gameViewRef?.get()?.run {
            // Sends a single-key map, so isOn=false becomes a JSON object whose seStatus is 0.
            doSoundUpdateJsCall(mapOf("seStatus" to if (isOn) 1 else 0).toJsonOrEmpty())
        }
    }


    /**
     * 设置游戏bgm开关
     *
     * @param isOn 是否开启bgm
     */
    fun setBgmStatus(isOn: Boolean) {
        gameViewRef?.get()?.run {
            doSoundUpdateJsCall(mapOf("bgmStatus" to if (isOn) 1 else 0).toJsonOrEmpty())
        }
    }


    /**
     * 设置游戏事件回调
     *
     * @param delegate 游戏事件回调
     */
    fun setDelegate(delegate: SoofunGameNotificationDelegate) {
        this.delegate = delegate
    }


    fun release() {
        delegate = null
        gameViewRef?.get()?.let {
            // The reference is cleared before destroy, so calls made during teardown find no view.
            gameViewRef = null
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        // Drops pending messages so queued events are not delivered after release. Any that
        // slipped through would return false anyway, since the delegate is already null.
        mH.removeCallbacksAndMessages(null)
    }


    /**
     * 向游戏发送操作，失败时上报
     *
     * @param type 游戏操作类型
     * @param params 操作参数，JSON 字符串
     */
    fun gameActionUpdate(type: Int, params: String) {
        val jsonParser = JsonParser()
        // The catch covers both parsing params (malformed JSON throws) and the JS call. Failures
        // are reported with code 410003 and the raw params text. Parsing first embeds params as a
        // JSON value rather than a quoted string.
        runCatching {
            gameViewRef?.get()?.doActionUpdateJsCall(GameParamsCaller(type, jsonParser.parse(params)).toJsonOrEmpty())
        }.onFailure {
            SealRdsUtils.report("EVENT_SEAL_GAME_WEB_CALL_JS_FAILED") {
                SealRdsUtils.appendError(this, 410003, SealErrorException(params, it, "js调用问题"))
            }
        }
    }


    /**
     * 解析游戏回调并交给主线程分发
     */
    fun parseAction(params: String) {
        // The message's what is the parsed type and its obj the parser. If parsing fails,
        // parseParams returns null and nothing is sent.
        parseParams<GameParamsParser>(params)?.let { mH.sendMessage(mH.obtainMessage(it.type, it)) }
    }

    /**
     * Whatever obj holds here is not a GameParamsParser, so handleMessage treats it as a local
     * event. Only -100 to -103 reach the delegate; other codes are consumed silently.
     */
    fun postGameMessage(type: Int, params: String?) {
        mH.sendMessage(mH.obtainMessage(type, params))
    }

    /**
     * 将当前用户userId传给游戏
     *
     * @param userId 用户userId
     */
    fun notifyUserId(userId: String) {
        gameViewRef?.get()?.doWalletUpdateJsCall(mapOf("userId" to userId).toJsonOrEmpty())
    }


    fun sendUserInfoRequest(uid: String) {
        gameViewRef?.get()?.doActionUpdateJsCall(GameParamsCaller(2018, mapOf("userId" to uid)).toJsonOrEmpty())
    }

    /**
     * The anonymous TypeToken subclass keeps the reified generic type at runtime. Any exception is
     * logged and turned into null.
     */
    private inline fun <reified T> parseParams(params: String): T? {
        return try {
            gson.fromJson<T>(params, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            logE("Gson.fromJsonOrNull", "fail to parse json", e)
            null
        }
    }

    /**
     * A null element yields null without parsing. The inner return leaves the whole function with
     * the parsed value.
     */
    private inline fun <reified T> parseParams(params: JsonElement?): T? {
        return params?.let {
            return@let try {
                return gson.fromJson<T>(params, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                logE("Gson.fromJsonOrNull", "fail to parse json", e)
                null
            }
        }

    }

    /**
     * Returning false when no delegate is set leaves the message unhandled. Otherwise every
     * message counts as consumed.
     */
    private fun handleMessage(it: Message): Boolean {
        val delegate = getDelegate()
        if (delegate == null) {
            return false
        }
        // The obj type tells the sources apart: parseAction stores a GameParamsParser,
        // postGameMessage a String or null.
        val paramsParser = if (it.obj is GameParamsParser) it.obj as GameParamsParser else null
        if (paramsParser == null) {
            // 本地事件，由 postGameMessage 发送
            when (it.what) {
                -100 -> delegate.onGameLoaded(it.obj as? String)
                -101 -> delegate.onGameDestroyed()
                -102 -> delegate.onGameRecharge(it.obj as? String)
                -103 -> delegate.onGameFailure(it.obj as? String)
            }
            return true
        }
        val params = paramsParser.params
        when (paramsParser.type) {
            7 -> delegate.onGameUsrClick(paramsParser.getPrimitive("userId")?.asString)
            31 -> delegate.onGamePreStart(paramsParser.getPrimitive("userId")?.asString)
            // The target type is inferred from the delegate parameter. Null or unparsable params
            // still call the delegate, just with a null argument.
            42 -> delegate.onGamePlayingStateChange(parseParams(params))
            41 -> {
                // Type 41 splits on state. {"state":0} goes to onGameSettled, while {"state":2} or
                // a missing state goes to onGameActionChanged with type 41.
                if (paramsParser.getPrimitive("state")?.asInt == 0) {
                    delegate.onGameSettled(params?.toString())
                } else {
                    delegate.onGameActionChanged(paramsParser.type, params?.toString())
                }
            }

            39 -> delegate.onRebornAuth(parseParams(params))
            3001 -> delegate.onGameRTCControl(parseParams(params))
            13 -> delegate.onGameStarted(params?.toString())
            14 -> delegate.onGameEnd(params?.toString())
            15 -> delegate.onGameOptSeat(parseParams(params))
            16 -> delegate.onGameSeatChanged(parseParams(params))
            17 -> delegate.onGameOptKick(parseParams(params))
            else -> delegate.onGameActionChanged(paramsParser.type, params?.toString())
        }
        return true
    }
}
