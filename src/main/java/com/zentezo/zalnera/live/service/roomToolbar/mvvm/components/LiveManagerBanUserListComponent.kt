package com.zentezo.zalnera.live.service.roomToolbar.mvvm.components

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseGetBanUserList
import com.dorvinia.cylavik.protocol.LZUserPtlbuf
import kotlinx.coroutines.Deferred

interface LiveManagerBanUserListComponent {

    /**
     * ViewModel side of the room ban list: paging and unbanning.
     */
    interface ILiveManagerBanUserListViewModel {

        /**
         * 获取直播间封禁列表
         */
        fun requestLiveRoomBanUserList(liveId: Long, pageNumber: Int, onComplete: () -> Unit)

        /**
         * 请求自由解封用户
         * @param targetRadioId Long
         * @param targetType Int
         * @param userId Long
         */
        fun requestFreeBannedUser(targetRadioId: Long, targetType: Int, userId: Long)
    }


    interface ILiveManagerBanUserListRepository {

        /**
         * 请求直播间封禁列表
         *
         * @param liveId 直播间id
         * @param pageNumber 当前页数
         */
        suspend fun fetchLiveRoomBanUserList(liveId: Long, pageNumber: Int): ITResponse<ResponseGetBanUserList>

        /**
         * 请求自由解封用户
         * @param targetRadioId Long
         * @param targetType Int
         * @param userId Long
         * @return 操作回执
         */
        fun requestFreeBannedUser(targetRadioId: Long, targetType: Int, userId: Long): Deferred<LZUserPtlbuf.ResponseManageUser.Builder?>
    }
}
