package com.zentezo.component.paylauncher.bean

import com.zentezo.component.paylauncher.request.QueryOrderRequest

/** Looks up the state of an order and answers through the listener. */
interface ResultQuery {

    fun interface OnQueryListener {
        fun onReceiveCode(response: QueryOrderRequest.QueryOrderResponse)
    }

    fun query(appId: String, orderId: String, listener: OnQueryListener)
}
