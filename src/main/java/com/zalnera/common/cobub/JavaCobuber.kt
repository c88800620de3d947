package com.zalnera.common.cobub

import com.zalnera.common.ext.isBizPlaterRole

/**
 * 部分大数据上报
 */
object JavaCobuber {

    /**
     * 上报直播间进入
     * @param liveId 直播间id
     * @param anchorId 主播id
     */
    fun reportLiveRoom(
        liveId: Long,
        anchorId: Long,
        source: String,
        policyMode: Int
    ) {
        // The live id, not a user, fills the userId field; both ids are sent as decimal strings.
        Cobuber.reportViewScreen(
            name = "AVS2023032801",
            pageTitle = "直播间",
            pageEngId = "room",
            userId = liveId.toString(),
            anchorId = anchorId.toString(),
            source = source,
            policyMode = policyMode
        )
    }

    /**
     * 上报消息列表页曝光
     */
    fun reportImMessageList() {
        Cobuber.reportElementExposure(
            name = "用户管理入口",
            title = "消息列表页",
            engId = "im"
        )
    }

    /**
     * 陪玩角色上报消息列表页的陪玩工具栏曝光
     */
    fun reportCompanionToolbar() {
        // Only the companion role reports this toolbar exposure; for other roles the call does
        // nothing.
        if (isBizPlaterRole()) {
            Cobuber.reportToolbarExposure(
                name = "陪玩工具栏",
                title = "消息列表页",
                engId = "im"
            )
        }
    }

}
