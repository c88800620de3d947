/*
 * Models a decoration with nullable fields. It is filled from a protocol DecorationInfo by from(),
 * and getRealEffect() resolves which effect to show.
 */
package com.zentezo.zalnera.live.service.roomChat.bean

import com.dordalio.protocol.assets.bean.DecorationInfo
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

class LiveDecorationInfo {
    var decorationId: Long? = null
    var name: String? = null
    var type: Int? = null
    var thumbUrl: String? = null
    var effect: CommonEffectInfo? = null

    /**
     * Prefers the stored effect. Otherwise it wraps thumbUrl in a CommonEffectInfo with 1 as the
     * second argument, and returns null when both are null.
     */
    fun getRealEffect(): CommonEffectInfo? {
        return effect ?: if (thumbUrl != null) CommonEffectInfo(thumbUrl!!, 1) else null
    }

    companion object {
        fun from(decoration: DecorationInfo): LiveDecorationInfo {
            return LiveDecorationInfo().also {
                it.decorationId = decoration.decorationId
                it.name = decoration.name
                it.type = decoration.type
                it.thumbUrl = decoration.thumbUrl
                // The effect is rebuilt through copyFrom rather than kept as the protocol object.
                // A null effect stays null.
                it.effect = decoration.effect?.let { effect -> CommonEffectInfo.copyFrom(effect) }
            }
        }
    }
}
