package com.zentezo.zalnera.trend.ui.activity

/**
 * 动态绑定手机号弹窗状态门禁
 *
 * 负责集中管理“绑定手机号弹窗”是否已经消费，以及当前是否满足
 * 在页面恢复时立即弹出的条件。
 */
class TrendBindPhonePopupState(
    private val popUpLocation: Int,
    private var consumed: Boolean
) {

    private companion object

    /**
     * 当前弹窗是否已经被消费
     *
     * 外部只能读取这个状态，不能直接修改。
     */
    val isConsumed: Boolean
        get() = consumed

    /**
     * 尝试消费绑定手机号弹窗
     *
     * 只有当弹窗位置为 1、当前页面已经恢复并获焦、转场未在显示
     * 且本轮弹窗尚未消费时才会返回 true，并把当前状态标记为已消费。
     */
    fun consumeIfReady(
        isResumed: Boolean,
        hasWindowFocus: Boolean,
        transitionShowing: Boolean
    ): Boolean {
        // 如果弹窗已经消费，直接返回 false
        if (consumed){
            return false
        }
        // 如果弹窗位置不是 1，直接返回 false
        if (popUpLocation != 1){
            return false
        }
        // 如果页面未恢复、未获焦或转场正在显示，直接返回 false
        if (!isResumed || !hasWindowFocus || transitionShowing){
            return false
        }
        // 否则，消费弹窗并返回 true
        consumed = true
        return true
    }
}
