/*
 * Triggers the fragment's card list rotation animation, with no delay or thread switch.
 */
package com.zalnera.accompanyorder.ui.fragment

/**
 * 执行卡片列表旋转动画动作内部类
 */
internal class CardListAnimRotationAction(
    private val fragment: CustomAccompanyFragment
) {
    fun run() {
        // 执行旋转动画
        fragment.performCardListRotationAnim()
    }
}
