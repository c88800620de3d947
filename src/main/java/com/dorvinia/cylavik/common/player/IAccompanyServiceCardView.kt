/*
 * Contract of the service card: the host passes in an order and a target id, and a listener hears
 * the close button and status updates.
 */
package com.dorvinia.cylavik.common.player

import com.dordalio.protocol.social.model.AccompanyOrderInfo

/**
 * 陪练服务卡片：展示一个订单的服务状态
 */
interface IAccompanyServiceCardView {

    interface OnCardViewListener {
        fun onCloseButtonClick()
        fun onCardViewStatusUpdate()
    }

    fun setAccompanyOrderInfo(accompanyOrderInfo: AccompanyOrderInfo)

    fun setTargetId(targetId: Long)

    fun setOnCardViewListener(listener: OnCardViewListener)
}
