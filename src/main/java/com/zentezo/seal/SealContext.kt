/*
 * Declares the shared context that every channel module is built from. It carries identity and
 * version fields, data and header providers, the web configuration, the SDK config list, and
 * callback slots for game loading and SDK init failures. SealModuleProvider passes it to each
 * module's constructor by reflection.
 */
package com.zentezo.seal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.zentezo.seal.config.SealWebConfig
import com.zentezo.seal.manager.SealInfo
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealInnerParams
import com.zentezo.seal.network.SealITHeaderProvider
import com.zentezo.seal.provider.SealLiveRoomInfoDataSource
import fm.ocean.seal.protocol.bean.InitSDKConfig

interface SealContext {

    val sealInfo: SealInfo?

    val appId: String?

    val sdkVersion: String

    val userId: String?

    val sealLiveRoomInfoDataSource: SealLiveRoomInfoDataSource?

    val sealITHeaderProvider: SealITHeaderProvider?

    val sealWebConfig: SealWebConfig?

    val sdkConfigList: ArrayList<InitSDKConfig>

    fun checkAllInitSuccess(channel: String)

    /**
     * A mutable map from string keys to single-string handlers, so any holder of the context can
     * register or replace them.
     */
    val callbackMap: MutableMap<String, (info: String) -> Unit>

    val handleLoadGameSuccess: (View?, Any?) -> Unit
    val handleLoadGameError: (Int, Exception) -> Unit
    val handleInitSDKFail: (Int, InitFailureItem, Exception) -> Unit

    var methodId: Int

    fun loadChannelGame(activity: Activity, gameParams: SealInnerParams, container: ViewGroup)
}
