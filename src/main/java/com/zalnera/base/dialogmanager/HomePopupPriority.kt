/*
 * Home-screen popup priorities, where a lower value shows sooner: teenager entry at 1, app state
 * at 10, IM messages and push-triggered popups at 50, and normal, mini-game and lottery popups at
 * 100.
 */
package com.zalnera.base.dialogmanager

/**
 * 首页弹窗优先级（值越小越先展示）
 */
object HomePopupPriority {

    val teenagerEnterPriority: Int = 1

    val imMessagePriority: Int = 50

    val normalPriority: Int = 100

    /** 小游戏挑战打卡弹窗：与普通弹窗同级 */
    val miniGameBattlePassPriority: Int = normalPriority

    /** 推送触发的弹窗（市场归因的快弹窗）：先于普通弹窗（guess） */
    fun getPushTriggerDialogPriority(): Int = imMessagePriority

    /** 市场归因的慢弹窗：与普通弹窗同级（guess） */
    fun getMarketAttributionDialogPriority(): Int = normalPriority

    /** 直播抽奖引导提示：与普通弹窗同级 */
    fun lotteryGuideTipPriority(): Int = normalPriority

    object APP_STATE {
        val priority: Int = 10
    }
}
