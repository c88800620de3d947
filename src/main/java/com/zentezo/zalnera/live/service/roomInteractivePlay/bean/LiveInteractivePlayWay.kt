package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 互动玩法
 * @param playWayId 玩法ID
 * @param icon 玩法图标
 * @param name 玩法名称
 * @param describe 玩法描述
 * @param actionType 玩法动作
 * @param minUserCount 开启玩法最少用户数量
 * @param gift 开启玩法需要礼物
 * @param isSong 是否不可更改曲目（指定曲目，可更改为false）
 * @param playWayType 玩法类型
 * @param free 是否免费
 */
data class LiveInteractivePlayWay (
    var playWayId: Long?,
    var icon: String?,
    var name: String?,
    var describe: String?,
    var actionType: Int?,
    var minUserCount: Int?,
    var gift: LiveGiftProduct?,
    var isSong: Boolean?,
    val playWayType: Int?,
    val free : Boolean,
    val joinUserDesc: String?,
    val isSudGame: Boolean,
    val gameConfig: String?,
    val maxJoinCount:Int,
    val tag: LiveIconText?,
    val channel: String,
) : ItemBean
