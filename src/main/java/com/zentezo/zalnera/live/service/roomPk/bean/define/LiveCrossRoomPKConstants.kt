package com.zentezo.zalnera.live.service.roomPk.bean.define

object LiveCrossRoomPKConstants {
    // 获取轮询的类型 直播间轮询
    const val POLL_TYPE_LIVE_ROOM = 0
    /**
     * Polling type for the immersive view, as opposed to the live-room poll above.
     */
    const val POLL_TYPE_IMMERSIVE = 1

    // 麦位状态 禁用
    const val WHEAT_STATUS_DISABLE = 0

    // 麦位状态 在线
    const val WHEAT_STATUS_ON_LINE = 1

    //麦位状态 离线
    const val WHEAT_STATUS_OFF_LINE = 2
}
