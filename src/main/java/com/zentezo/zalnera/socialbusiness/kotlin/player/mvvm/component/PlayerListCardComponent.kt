package com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback

/**
 * 陪玩列表协议
 *
 */
interface PlayerListCardComponent {

    interface IViewModel {
        /**
         * 刷新陪玩卡片列表
         */
        fun refreshPlayerCardList(typeId: Long, gender: Int)

        /**
         * 加载更多陪玩卡片列表
         */
        fun loadMorePlayerCardList(typeId: Long, gender: Int)

        /**
         * 检测下是否需要刷新
         */
        fun checkRefresh()
    }

    interface IRespository {
        /**
         * 获取陪玩卡片列表
         *
         * @param typeId          类型ID
         * @param gender          性别
         * @param keyword         关键字
         * @param pageIndex       当前页
         * @param callback        请求回调
         */
        fun fetchPlayerCardList(
            typeId: Long,
            gender: Int,
            keyword: String,
            pageIndex: Int,
            callback: NetResultCallback<ZalneRaBusiness.ResponsePPPlayerCardList>
        )

    }
}
