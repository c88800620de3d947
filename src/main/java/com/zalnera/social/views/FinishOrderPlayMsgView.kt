/*
 * Completed-order message view that, like the default one, returns 0 for its status layout and
 * does no setup in initView.
 */
package com.zalnera.social.views

import android.content.Context
import android.view.View
import com.zalnera.social.models.OrderPlayMsgBean

/**
 * 已完成状态消息
 */
class FinishOrderPlayMsgView(context: Context, mOrderPlayMsgBean: OrderPlayMsgBean) :
    BaseChatOrderPlayMsgView(context, mOrderPlayMsgBean) {

    override fun getOrderStatusFuctionView(): Int {
        return 0
    }

    override fun initView(parent: View) {

    }
}
