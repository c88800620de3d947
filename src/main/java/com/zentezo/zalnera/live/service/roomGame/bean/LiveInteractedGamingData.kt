package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * 正在游戏中的互动数据
 */
class LiveInteractedGamingData {
    var stage: Int = 0 //当前阶段
    var punishInterval: Long = 0L //惩罚音效间隔时间 s
    var counterInterval: Long = 0L //价格时间间隔 s
    var winEffectUrl: String? = null //胜利的SVGA URL路径
    var punishEffectUrl: String? = null //惩罚的SVGA URL路径
    var digitalBombNumMax: Int = 0 //数字炸弹的生成最大的导火索数字
    var digitalBombNumMin: Int = 0 //数字炸弹的生成的导火索数字
    var bombEffectUrl: String? = null //爆炸SVGA URL路径
    /**
     * A null list means the data was not provided, which differs from an empty list.
     */
    var punishUserIds: List<Long>? = null  //本轮惩罚的 userID
    var outGameUserIds: List<Long>? = null //出局的 userId
    var speakingUserId: Long? = null //描述人的userId
    /**
     * A value of -1 means no count was set, since zero correct guesses is a real result.
     */
    var guessNumber: Int = -1 //一分钟内猜对的数量，仅在描述人阶段使用
    var resultStatus: Int? = null  //一分钟内猜对的状态，仅在描述人阶段使用

}
