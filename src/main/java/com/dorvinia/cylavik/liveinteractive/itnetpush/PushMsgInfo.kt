package com.dorvinia.cylavik.liveinteractive.itnetpush

/**
 * One room push message (as pushed over the long link or pulled as compensation, in JSON):
 * its id, type, the time it was produced and its content (a JSON object naming the room).
 */
class PushMsgInfo {
    var msgUUID: String? = null
    var notificationType: Int = 0
    var produceTs: Long = 0
    var msgContent: String? = null

    override fun toString(): String =
        "PushMsgInfo(msgUUID=$msgUUID, notificationType=$notificationType, produceTs=$produceTs, msgContent=$msgContent)"
}
