/*
 * Declares one request, keyed by live id, whose CloseLiveResult comes back through the callback.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene

import com.zentezo.zalnera.live.service.roomInfo.bean.CloseLiveResult

interface IAnchorExitLiveRoomSceneContract {

    //主播退出直播间
    fun requestAnchorExitLiveRoom(liveId: Long, callback: (result: CloseLiveResult) -> Unit)

}
