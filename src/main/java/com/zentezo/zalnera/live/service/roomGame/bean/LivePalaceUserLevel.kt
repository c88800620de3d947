package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * <p> 直播间游戏等级信息 </p>
 */
class LivePalaceUserLevel {
    /**
     * Defaults to null rather than 0, so an unknown level stays apart from level 0.
     */
    var level: Int? = null//小头像的等级显示
    var name: String? = ""//等级名称
    var score: Int? = 0//升级进度
    var hatImg: String? = ""//头像装饰图
    var levelImg: String? = ""//等级icon
}
