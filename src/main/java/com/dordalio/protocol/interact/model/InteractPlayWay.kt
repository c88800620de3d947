/*
 * Describes one interactive play way that users can order, covering its required gift, paid or
 * free flag, player limits, optional song choice, game configuration and display tag.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.StructIconText

/**
 * Every field is nullable, so code that reads this must handle any setting being absent, including
 * gift, tag, minUserCount and maxJoinCount.
 */
data class InteractPlayWay (
    //玩法ID
    @JvmField var playWayId: Long?,
    //图标
    @JvmField var icon: String?,
    //玩法名称
    @JvmField var name: String?,
    //描述
    @JvmField var describe: String?,
    //参与互动长按发送礼物后所作的动作
    @JvmField var actionType: Int?,
    //互动至少需要多少人点单
    @JvmField var minUserCount: Int?,
    //玩法制作需要赠送的礼物
    @JvmField var gift: LiveGiftProduct?,
    //是否需要点歌
    @JvmField var isSong:Boolean?,
    //玩法类型
    @JvmField var playWayType:Int?,
    //0表示付费,1表示免费
    @JvmField var isFree: Int?,
    //参与描述
    @JvmField var joinUserDesc: String?,
    //是否是cp游戏
    @JvmField var sudGame: Boolean?,
    //编队面板下的配置（游戏ID、游戏类型、排麦列表、其他配置说明首元素为布局类型【数字键盘：0，其他文字描述：1】）
    @JvmField var gameConfig: String?,
    //排麦上限
    @JvmField var maxJoinCount:Int?,
    //玩法标签（图标、文字底色，文字缘色，文字）
    @JvmField var tag:StructIconText?,
    //cp游戏Channel，游戏无关
    @JvmField var channel:String?,
): Struct
