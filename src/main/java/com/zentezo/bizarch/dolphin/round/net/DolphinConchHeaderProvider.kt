package com.zentezo.bizarch.dolphin.round.net

import com.zentezo.bizarch.conch.network.ConchEnvironmentType
import com.zentezo.bizarch.conch.network.ConchHeaderProvider
import com.zentezo.bizarch.dolphin.api.enums.DolphinEnvironmentType
import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider

/**
 * The round's dolphin header provider as the conch downloads take it (written from the resource
 * scheduler's `ConchManager.init` call): the user, device and session headers are the provider's,
 * the conch token starts as the dolphin token and is refreshed through the provider's handler.
 */
class DolphinConchHeaderProvider(private val provider: DolphinHeaderProvider) : ConchHeaderProvider() {

    init {
        conchToken = provider.dolphinToken
    }

    override val channel: String get() = provider.channel
    override val envType: ConchEnvironmentType
        get() = when (provider.environmentType) {
            DolphinEnvironmentType.PRODUCT -> ConchEnvironmentType.PRODUCT
            DolphinEnvironmentType.PRETEST -> ConchEnvironmentType.PRETEST
            DolphinEnvironmentType.TOWER -> ConchEnvironmentType.TOWER
        }
    override val deviceId: String get() = provider.deviceId
    override val lang: String get() = provider.lang
    override val stage: Int get() = provider.stage
    override val sessionKey: String get() = provider.sessionKey.orEmpty()
    override val uid: Long get() = provider.uid
    override val appPlatformID: Long get() = provider.appPlatformId.toLongOrNull() ?: 0L
    override val region: Int get() = 0
    override val extraMap: Map<String, String> get() = provider.extraParams

    override fun onRefreshConchToken(handle: (String) -> Unit) {
        provider.registerHandler { token -> handle((token as? String).orEmpty()) }
    }
}
