package com.zentezo.zalnera.search.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 搜索空白信息，房间推荐
 * */
data class SearchRoomRecommendWrapper(var roomDatas: List<SearchLiveRoomData>) : ItemBean
