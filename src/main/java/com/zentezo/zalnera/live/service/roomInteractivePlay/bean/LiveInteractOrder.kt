/*
 * Item model for one user's order in a multi-type list, filled field by field from a protocol
 * InteractOrder through the companion's from, while isShowComplete is left for list code to
 * toggle.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.model.InteractOrder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 *  @Description: 用户点单信息构造
 */
class LiveInteractOrder : ItemBean {
    /**
     * The numeric fields default to 0L yet stay nullable, because from overwrites them with
     * whatever the source order holds, which may be null.
     */
    var orderId: Long? = 0L //订单id
    var userId: Long? = 0L //用户id
    var portrait: String? = null //用户头像
    var userName: String? = null  //用户名称
    var playWayName: String? = null //玩法名
    var orderTime: Long? = 0L //下单时间
    /**
     * from never sets this, so every converted order starts with the completion hint hidden.
     */
    var isShowComplete:Boolean = false //是否显示完成提示

    companion object {
        fun from(interactOrder: InteractOrder): LiveInteractOrder {
            MethodTracer.i(14651)
            val liveB2InteractOrder = LiveInteractOrder()

            liveB2InteractOrder.orderId = interactOrder.orderId
            liveB2InteractOrder.userId = interactOrder.userId
            liveB2InteractOrder.userName = interactOrder.userName
            liveB2InteractOrder.portrait = interactOrder.portrait
            liveB2InteractOrder.playWayName = interactOrder.playWayName
            liveB2InteractOrder.orderTime = interactOrder.orderTime

            MethodTracer.o(14651)
            return liveB2InteractOrder
        }
    }
}
