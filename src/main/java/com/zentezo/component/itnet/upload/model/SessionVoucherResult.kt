package com.zentezo.component.itnet.upload.model

/**
 * Result of applying for an upload voucher: the code and message, the time it took, and the
 * session voucher when it succeeded.
 */
class SessionVoucherResult {
    var code: Int = 0
    var msg: String? = null
    var cost: Long = 0
    var session: SessionVoucher? = null
}
