/*
 * Wraps another IHeader and passes its fields through, using empty or zero defaults when the
 * header or a field is null. It fixes the app id and adds the platform id to the extra map.
 */
package com.zentezo.ktv.bean

import com.zentezo.itnet.lthrift.service.IHeader

class KTVHeader(
    private val header: IHeader?,
    private val appPlatformId: Long?
) : IHeader {
    override val appId: String get() = "88561397"
    override val sessionKey: String get() = header?.sessionKey ?: ""
    override val channel: String get() = header?.channel ?: ""
    override val deviceId: String get() = header?.deviceId ?: ""
    override val lang: String get() = header?.lang ?: ""
    override val stage: Int get() = header?.stage ?: 0
    override val uid: Long get() = header?.uid ?: 0L
    /**
     * Stays null if the wrapped header has no extra map; otherwise a copy gets "appPlatformId",
     * written as "null" when no id was given.
     */
    override val extra: Map<String, String>? get() = header?.extra?.toMutableMap()?.apply {
        put("appPlatformId", appPlatformId.toString())
    }
}
