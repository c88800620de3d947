/*
 * Fallback order message view that returns 0 instead of a status layout resource and leaves
 * initView empty, so it binds no listeners.
 */
package com.zalnera.social.views

import android.content.Context
import android.view.View
import com.zalnera.social.models.OrderPlayMsgBean

/**
 * 默认
 */
class DefOrderPlayMsgView(context: Context, mOrderPlayMsgBean: OrderPlayMsgBean) :
    BaseChatOrderPlayMsgView(context, mOrderPlayMsgBean) {

    override fun getOrderStatusFuctionView(): Int {
        return 0
    }

    override fun initView(parent: View) {

    }
}
