/*
 * Adapts a DolphinHeaderProvider to IHeader by forwarding most fields to it. It fixes appId and
 * rebuilds extra from the provider's own map, giving the token priority.
 */
package com.zentezo.bizarch.dolphin.api.net

import androidx.annotation.RestrictTo
import com.zentezo.itnet.lthrift.service.IHeader

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class DolphinIDLHeaderProvider(
    val provider: DolphinHeaderProvider,
) : IHeader {
    /**
     * Each getter reads the provider on every access, so later changes there show up in the
     * headers at once.
     */
    override val stage: Int get() = provider.stage
    override val uid: Long get() = provider.uid
    override val sessionKey: String? get() = provider.sessionKey
    override val lang: String get() = provider.lang
    override val channel: String get() = provider.channel
    override val deviceId: String get() = provider.deviceId
    override val appId: String get() = "YOUR_APP_ID"
    override val extra: Map<String, String>
        get() = buildMap {
            putAll(provider.extra)
            // provider.extra already holds this key, possibly replaced by extraParams; putting a
            // non-empty token again makes the live token win, while an empty one leaves the
            // earlier value.
            if (provider.dolphinToken.isNotEmpty()) {
                put(DOLPHIN_TOKEN, provider.dolphinToken)
            }
            val platformId = provider.appPlatformId
            // For "0" nothing is put, so whatever provider.extra held for this key stays.
            if (platformId != "0") {
                put(DOLPHIN_APP_PLATFORM_ID, platformId)
            }
        }

    private companion object {
        const val DOLPHIN_TOKEN = "dolphintoken"
        const val DOLPHIN_APP_PLATFORM_ID = "appplatformid"
    }
}
