/*
 * Converts a protobuf broadcastComment message into a mutable data class with its id, text,
 * action, notify type, position type and optional effect. isGlobalComment then classifies the
 * result by positionType.
 */
package com.zalnera.common.bean

import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * 全服弹幕(播控台弹幕)
 */
data class GlobalBroadcastComment(
    var id: Long = 0,
    var content: String = "",
    var action: String = "",
    var notifyType: Int = 0,
    var positionType: Int = -1,
    var effect: CommonEffectInfo? = null
) {

    companion object {
        const val POSITION_TYPE_LIVE = 0
        const val POSITION_TYPE_OUTSIDE = 1

        @JvmStatic
        fun parseFrom(broadcastComment: LZModelsPtlbuf.broadcastComment): GlobalBroadcastComment {
            var payLoad: CommonEffectInfo? = null
            // An effect is copied only when the message reports one as present and it is non-null;
            // otherwise effect stays null.
            if (broadcastComment.hasDynamicEffect() && broadcastComment.dynamicEffect != null) {
                val effect = broadcastComment.dynamicEffect
                payLoad = CommonEffectInfo.copyFrom(effect)
            }
            // Null content or action becomes an empty string.
            return GlobalBroadcastComment(
                broadcastComment.commentId,
                broadcastComment.content ?: "",
                broadcastComment.action ?: "",
                broadcastComment.notifyType,
                broadcastComment.positionType,
                payLoad
            )
        }
    }

    /**
     * True only for positionType 1; both 0 and the default -1 give false.
     */
    fun isGlobalComment(): Boolean = positionType == POSITION_TYPE_OUTSIDE
}
