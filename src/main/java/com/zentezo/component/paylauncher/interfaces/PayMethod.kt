package com.zentezo.component.paylauncher.interfaces

import android.app.Activity

/**
 * Pay Method
 */
interface PayMethod {

    /**
     * In milliseconds: 12000 is 12 seconds, the default for pay's maxQueryTime.
     */
    companion object {
        /**
         * default query time is 12 seconds
         */
        const val DEFAULT_QUERY_TIME = 12000L
    }

    /**
     * provide payment method
     */
    val method: String

    /**
     * open payment channel
     *
     * @param activity:     Activity instance, used to show payment dialog
     * @param app:          product Id
     * @param orderId:      order Id
     * @param jsonData:     json string，to start a WeChat, alipay payment -sdk，JSON format，
     *                      support the corresponding version of the WeChat, alipay payment sdk
     * @param listener:     provide @see [com.zentezo.component.paylauncher.interfaces.OnPayListener] , it is not a sticky listener
     *                      please bind the listener to the life state of the activity to prevent dangerous memory leaks
     * @param maxQueryTime: max query time
     */
    fun pay(
        activity: Activity,
        app: String,
        orderId: Long,
        jsonData: String,
        listener: OnPayListener,
        maxQueryTime: Long = DEFAULT_QUERY_TIME
    )

    /**
     * clear data
     */
    fun clear()

}
