/*
 * Prepares the Seal SDK for mini games and builds the parameters used to launch a game. initSdk
 * first fetches a token through headerProvider. It then calls SealManager.init and publishes the
 * outcome in initState, which observers read through getInitState. The initializing flag and
 * initState decide whether a new attempt may start. updateSealToken refreshes the token only after
 * a successful init, and buildGameParams fills SealGameParams from a fixed options JSON.
 */
package com.zalnera.minigame.seal

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.seal.SealManager
import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealGameParams
import com.zentezo.seal.protocol.SealNotificationProtocol
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import org.json.JSONObject

object SealHelper {
    private val headerProvider = SealHeaderProvider()

    /**
     * Holds null before the first attempt and while an attempt is running, 0 after success, and -1
     * after any failure.
     */
    private val initState = MutableLiveData<Int>()
    /**
     * True while a token fetch or SDK init is pending, so repeated initSdk calls return early;
     * each outcome callback resets it.
     */
    private var initializing = false

    fun getInitState(): LiveData<Int> {
        return initState
    }

    fun buildGameParams(
        gameId: Long,
        sourceBizId: Long,
        np: SealNotificationProtocol,
    ): SealGameParams {
        val gp = SealGameParams()

        //业务扩展参数
        val optionsMap = HashMap<String, Any>()

        // Every top-level key of this JSON is copied into optionsMap, and the value of "language"
        // is also put into gp.language.
        var optionsJson: String? = """{
         "language": "zh-CN",
         "loadGameType": 1
    }""".trimIndent()

        if (TextUtils.isEmpty(optionsJson)) optionsJson = null
        if (optionsJson != null) {
            try {
                val optionsObj = JSONObject(optionsJson)
                val keys = optionsObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val valueObj = optionsObj[key]
                    optionsMap[key] = valueObj
                }
            } catch (throwable: Throwable) {
                gp.logE(err = throwable)
            }
        }
        gp.groupId = sourceBizId.toString()
        gp.gameId = gameId.toString()
        // Yields "" when the key is missing or its value is not a String; with the JSON above it
        // is "zh-CN".
        gp.language = optionsMap["language"] as? String ?: ""
        gp.options = optionsMap
        gp.notificationDelegate = np
        return gp
    }

    /**
     *  获取验证信息 展示用token
     */
    fun getHeaderData(): LiveData<*>? {
        return headerProvider.tokenLiveData
    }


    fun initSdk(context: Context) {
        val state = initState.value
        // Starts only if there has been no success yet (state is null or -1) and nothing is in
        // flight, so a -1 result can be retried by calling again.
        if ((state == null || state != 0) && !initializing) {
            // When no user is logged in, it returns without changing any state.
            if (!LoginUserInfoUtil.isLoggedIn()) return
            initializing = true
            // Resets a previous -1 to null, so observers can tell a new attempt is underway.
            initState.value = null
            headerProvider.fetchToken {
                val config = SealConfig
                // An empty token or empty appId skips SDK init and is recorded as a failure.
                if (it.isEmpty() || config.appId.isEmpty()) {
                    MiniGameLogServiceProvider.get().miniGameLog.i("Seal token or AppId 为空，不进行初始化")
                    initState.value = -1
                    initializing = false
                    return@fetchToken
                }
                SealManager.init(
                    context, config.appId,
                    headerProvider, object : ISealCallback.InitSDKListener {
                        override fun onFail(code: Int, item: InitFailureItem?) {
                            val msg = "Seal SDK初始化失败, errorCode:$code"
                            initState.value = -1
                            MiniGameLogServiceProvider.get().miniGameLog.e(msg)
                            initializing = false
                        }

                        override fun onSuccess(response: String) {
                            initState.value = 0
                            MiniGameLogServiceProvider.get().miniGameLog.i("Seal 初始化完成")
                            initializing = false
                        }
                    })
            }
        }

    }

    fun updateSealToken() {
        val state = initState.value
        // Does nothing until init has succeeded; the fetched token is only logged here.
        if (state == null || state != 0) {
            return
        }
        headerProvider.fetchToken { token ->
            MiniGameLogServiceProvider.get().miniGameLog.i("更新SealToken, empty:${token.isEmpty()}")
        }
    }
}
