package com.zentezo.component.push.lzpushbase.interfaces

import com.zentezo.component.push.lzpushbase.bean.PushMessage

/**
 * Messages of a push channel: interceptMessageReceived decides whether an arrived message is
 * handed to onMessageReceived; isFilterCallBack lets a listener drop a message.
 */
interface IPushMsgListener {
    fun interceptMessageReceived(pushType: Int): Boolean

    fun isFilterCallBack(pushType: Int, pushMessage: PushMessage?): Boolean

    fun onMessageReceived(pushType: Int, pushMessage: PushMessage?)

    fun onMessageClick(pushType: Int, pushMessage: PushMessage?)
}
