package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * 互动项数据组建
 */
class LiveInteracterGameData : ILiveRoomGameData {
    var gameType: Int? = 0 //游戏类型 "1","狼人杀"),"2","数字炸弹"),"3","你是卧底"), "4","你画我猜"), "5","你演我猜"), "6","谁是特工"),
    var backgroundUrl: String? = null //背景图 URL
    var gameNameUrl: String? = null //游戏的名称图片 的URL
    var gameRoleUrl: String? = null //预设的身份 的URL
    var gammingData: LiveInteractedGamingData? = null //游戏中的数据
    var payWayId: Long = 0L //玩法ID
    var playWayGameId: Long = 0L //玩法游戏ID
    /**
     * A value of -1 means the actor count was not set.
     */
    var actorNumber: Int = -1 //演员数量

    /**
     * This data always reports room game type 6, whatever gameType holds.
     */
    override fun roomGameType(): Int {
        return 6
    }

    override fun isFocusStart(): Boolean = false
}
