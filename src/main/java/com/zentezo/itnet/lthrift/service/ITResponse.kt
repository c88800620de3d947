package com.zentezo.itnet.lthrift.service

/**
 * The reply of an IDL call as the server writes it: a result code (0 for success), a message and
 * the method's response under data.
 */
class ITResponse<T> {

    @JvmField
    var code: Int = 0

    @JvmField
    var msg: String? = null

    @JvmField
    var data: T? = null
}
