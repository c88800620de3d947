package com.zalnera.minigame.event

import android.graphics.Rect

/**
 * Marker type for the mini game's internal messages; each case below is a value carrying its own
 * payload.
 */
interface MiniGameEvent {

    /**
     * 确认创建订单请求
     *
     * @param coin          金币数
     * @param invokeBlock   回调
     */
    data class ConfirmCreateOrder(
            val coin: Int,
            val invokeBlock: (confirmed: Boolean) -> Unit,
    ) : MiniGameEvent

    /**
     * 推送或者停止自己的rtc流
     *
     * @param push          是否推送rtc流
     */
    data class PushSelfRtc(val push: Boolean) : MiniGameEvent

    /**
     * 拉取或者停止拉取其他人的rtc流
     *
     * @param uid          rtc的uid
     * @param pull         是否拉取rtc流
     */
    data class PullOtherRtc(val uid: String? = null, val pull: Boolean) : MiniGameEvent

    /**
     * 狼人杀mic按钮位置
     *
     * @property position 按钮位置
     */
    data class WerewolfMicButtonPosition(val position: Rect) : MiniGameEvent
}
