package com.dorvinia.cylavik.liveinteractive.itnetpush

/** Hears each push message the center accepted for the current room. */
interface PushMessageCallback {
    fun onPushMessage(msgInfo: PushMsgInfo)
}
