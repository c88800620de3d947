/*
 * Holds a response code, a message, a cost and an optional session voucher.
 */
package com.zentezo.itnet.upload.model

class SessionVoucherResult {
    var code: Int = 0
    var msg: String? = null
    var cost: Long = 0
    var session: SessionVoucher? = null
}
