/*
 * Requests the bubble effect list; the optional callback receives no result.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter

interface ILiveBubbleEffectPresenter {

    /**
     * 获取气泡效果列表
     */
    fun getLiveCommentBubbleEffectList(callback: (() -> Unit)?)

}
