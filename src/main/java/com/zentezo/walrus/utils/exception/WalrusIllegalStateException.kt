package com.zentezo.walrus.utils.exception

import com.zentezo.walrus.bridge.service.ErrorTransform

/**
 * A walrus failure with its [ErrorTransform] code; without one it counts as UNKNOW.
 */
class WalrusIllegalStateException(val code: Int, message: String?) : IllegalStateException(message) {

    constructor(message: String?) : this(ErrorTransform.UNKNOW, message)
}
