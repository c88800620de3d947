package com.zentezo.zalnera.live.service.roomToolbar.mvvm.components

import com.zentezo.zalnera.ZalneRaBusiness
import kotlinx.coroutines.Deferred

class ControlMoreMenuComponent {


    /**
     * Data source for the room's more-menu list.
     */
    interface IRepository {

        /**
         * 获取直播房间更多菜单
         * @param [type] 更多按钮类型
         * @param [liveId] 直播id
         * @param [performanceId] 客户端打点id
         * @return responseMenuList.Builder builder
         */
        fun fetchLiveControlMoreMenu(
            type: Int,
            liveId: Long,
            performanceId: String,
        ): Deferred<ZalneRaBusiness.ResponsePPMenuList.Builder?>
    }


    interface IViewModel {

        /**
         * 获取直播房间控制栏更多按钮列表
         *
         * @param [type] 更多按钮类型
         * @param [liveId] 直播id
         */
        fun requestLiveControlMoreMenu(
            type: Int,
            liveId: Long,
        )
    }
}
