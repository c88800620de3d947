package com.zentezo.zalnera.search.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 搜索主播信息
 * @userId 用户id
 * @nickName 用户昵称
 * @portrait 用户头像
 * @voiceName 房间标题
 * @onLineStatus 房间开播状态
 * */
data class SearchAnchorData(
        val liveId: Long? = 0,
        val userId: Long? = 0,
        val nickName: String? = "",
        val portrait: String? = "",
        val onLineStatus: Int? = 0,
        val voiceName: String? = ""
) : ItemBean
