package com.zentezo.itnet.lthrift.service

import androidx.annotation.Keep

/**
 * The reply of one IDL call: code (0 success), msg, and the decoded data.
 */
@Keep
class ITResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
