package com.zentezo.zalnera.search.bean

import com.dordalio.protocol.user.model.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 搜索直播房间信息
 * @userId 用户id
 * @liveTitle 房间标题
 * @liveCover 房间封面
 * @heart 热度
 * @onSeats 座位用户
 * */
data class SearchLiveRoomData(
        val liveId: Long? = 0,
        val userId: Long? = 0,
        val liveTitle: String? = "",
        val liveCover: String? = "",
        val heart: Int? = 0,
        val onSeats: List<SimpleUser>? = emptyList()
) : ItemBean
