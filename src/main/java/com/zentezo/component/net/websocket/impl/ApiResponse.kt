package com.zentezo.component.net.websocket.impl

/**
 * A server reply matched to its request by reqIndex (the request's seq): the status code (0 is
 * success), its message, which kind of message it was, and the parsed body where one is kept.
 */
class ApiResponse(
    val reqIndex: Long,
    val errCode: Int,
    val errMsg: String?
) {
    var messageType: MessageType? = null
    var data: Any? = null

    override fun toString(): String {
        return "ApiResponse(reqIndex=$reqIndex, errCode=$errCode, errMsg=$errMsg, messageType=$messageType)"
    }
}
