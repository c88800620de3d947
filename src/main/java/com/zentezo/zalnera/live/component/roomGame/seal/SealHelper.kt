/*
 * Gates Seal SDK setup behind login and publishes its state in a LiveData: null while an attempt
 * runs, 0 after success, -1 after failure. initSdk fetches a token through the shared header
 * provider and then hands that same provider to SealManager.initSDK. updateSealToken only
 * refetches once the status is 0. createGameParams builds per-game launch parameters from a fixed
 * JSON options block and the current live id.
 */
package com.zentezo.zalnera.live.component.roomGame.seal

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.extensions.d
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealGameParams
import com.zentezo.seal.protocol.SealNotificationProtocol
import com.zentezo.seal.SealManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import org.json.JSONObject

object SealHelper {
    /**
     * Blocks overlapping attempts; every branch of the token and init callbacks resets it, so a
     * later call can retry.
     */
    private var initializing = false
    /**
     * Holds no value at first, so the first initSdk call passes the guard below.
     */
    private val initStatus = MutableLiveData<Int?>()
    private val headerProvider = SealHeaderProvider()

    /**
     * 初始化 Seal SDK
     */
    fun initSdk(context: Context) {
        // For example, after -1 a new attempt is allowed, while after 0 or during an attempt the
        // call does nothing.
        if (initStatus.value != 0 && !initializing) {
            // A logged-out user returns before any state changes, so a later call after login can
            // still initialize.
            if (!LoginUserInfoUtil.isLoggedIn()) {
                return
            }
            initializing = true
            // Null tells observers an attempt is in flight until a callback sets 0 or -1.
            initStatus.value = null
            headerProvider.fetchToken { token: String ->
                if (token.isNotEmpty() && SealConfig.sealAppId.isNotEmpty()) {
                    // The header provider goes to the SDK as well, so requests use the token it
                    // just fetched.
                    SealManager.initSDK(context, SealConfig.sealAppId, headerProvider,
                        object : ISealCallback.InitSDKListener {
                            override fun onFail(code: Int, initFailureItem: InitFailureItem?) {
                                val msg = "Seal SDK初始化失败, errorCode:$code"
                                initStatus.value = -1
                                LiveRoomLogServiceProvider.instance.e(msg)
                                initializing = false
                            }

                            override fun onSuccess(response: String) {
                                initStatus.value = 0
                                LiveRoomLogServiceProvider.instance.i("Seal 初始化完成")
                                initializing = false
                            }
                        })
                } else {
                    LiveRoomLogServiceProvider.instance.i("Seal token or AppId 为空，不进行初始化")
                    initStatus.value = -1
                    initializing = false
                }
            }
        }
    }

    fun updateSealToken() {
        if (initStatus.value == 0) {//如果SDK已经初始化，才刷新Token
            // The fetched token is kept in the provider's tokenLiveData; this callback only logs
            // whether it came back empty.
            headerProvider.fetchToken { token: String ->
                LiveRoomLogServiceProvider.instance.i("更新SealToken, empty:${token.isEmpty()}")
            }
        }
    }

    /**
     * 返回StatusLiveData
     */
    fun getInitStatus(): LiveData<Int?> {
        return initStatus
    }

    /**
     * Observers see token updates from both initSdk and updateSealToken through this provider
     * LiveData.
     */
    fun getSealTokenLiveData(): LiveData<String> = headerProvider.tokenLiveData

    fun createGameParams(
        currentGameId: Long,
        notificationProtocol: SealNotificationProtocol
    ): SealGameParams {
        val sealGameParams = SealGameParams()
        val paramsMap = HashMap<String, Any>()

        // Every key of this literal is copied into the options map, so options carry language and
        // loadGameType together.
        val dataJson = "{\n         \"language\": \"zh-CN\",\n         \"loadGameType\": 1\n    }"
        //解析dataJson
        if (TextUtils.isEmpty(dataJson).not()) {
            // A parse error is logged through the d extension instead of being thrown.
            dataJson.runCatching {
                val jsonObject = JSONObject(dataJson)
                jsonObject.keys().forEach { key ->
                    paramsMap[key] = jsonObject[key]
                }
                jsonObject
            }.onFailure { throwable ->
                sealGameParams.d(throwable = throwable)
            }
        }

        // groupId is the current live id as text, so every game in one live shares a group.
        sealGameParams.groupId = LivePlayerHelper.getInstance().getLiveId().toString()
        sealGameParams.gameId = "$currentGameId"
        // Read from the parsed map, so with the literal above this is "zh-CN".
        sealGameParams.language = paramsMap["language"] as String
        sealGameParams.options = paramsMap
        sealGameParams.notificationDelegate = notificationProtocol

        return sealGameParams
    }

    /**
     * Both "sud" and "luk" count as Seal channels, while isSudChannel below matches "sud" alone.
     */
    val LiveMiniGameInfo.isSealChannel: Boolean
        get() = channel == "sud" || channel == "luk"

    val LiveMiniGameInfo.isSudChannel: Boolean
        get() = channel == "sud"
}
