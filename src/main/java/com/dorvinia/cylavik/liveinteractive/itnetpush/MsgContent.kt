package com.dorvinia.cylavik.liveinteractive.itnetpush

/** The content of a push message whose type carries a list of key/value entries. */
class MsgContent {
    val contents: MutableList<MsgData>? = null

    class MsgData(var key: String, var value: String)
}
