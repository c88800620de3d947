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
        // Both ids are sent as decimal strings: the live id as the page's business id, the
        // anchor as the source user. reportViewScreen has no slot for the event code
        // "AVS2023032801" or the source.
        Cobuber.reportViewScreen(
            title = "直播间",
            pageType = "room",
            pageBusinessId = liveId.toString(),
            toUserId = anchorId.toString(),
            policyMode = policyMode
        )
    }

    /**
     * 上报消息列表页曝光
     */
    fun reportImMessageList() {
        Cobuber.reportElementExposure(
            elementName = "用户管理入口",
            title = "消息列表页",
            pageType = "im"
        )
    }

    /**
     * 陪玩角色上报消息列表页的陪玩工具栏曝光
     */
    fun reportCompanionToolbar() {
        // Only the companion role reports this toolbar exposure; for other roles the call does
        // nothing.
        if (isBizPlaterRole()) {
            Cobuber.reportElementExposure(
                elementName = "陪玩工具栏",
                title = "消息列表页",
                pageType = "im"
            )
        }
    }

}
