/*
 * Acts as the view for a rolled-back order card, with an empty setup and 0 returned as its
 * function layout.
 */
package com.zalnera.social.views

import android.content.Context
import android.view.View
import com.zalnera.social.models.OrderPlayMsgBean

class RollbackOrderPlayMsgView(context: Context, mOrderPlayMsgBean: OrderPlayMsgBean) : BaseChatOrderPlayMsgView(context, mOrderPlayMsgBean) {
    override fun initView(parent: View) {
    }

    override fun getOrderStatusFuctionView() = 0
}
