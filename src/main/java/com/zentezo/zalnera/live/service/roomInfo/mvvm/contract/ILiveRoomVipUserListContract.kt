/*
 * Declares a callback-based query for the VIP users of one live room.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.contract

import com.zentezo.zalnera.live.service.roomInfo.bean.StructLZPPVipUser

interface ILiveRoomVipUserListContract {
    fun queryVipUserList(liveId: Long, callBack: Function1<List<StructLZPPVipUser>?, Unit>)
}
