/*
 * Mutable holder of extra per-request fields; strings start null, numbers start at zero.
 */
package com.dorvinia.cylavik.weaknetwork.stn

class RequestExtend {

    var appId: String? = null
    var requestType: String? = null

    var transactionId: String? = null
    var hostIndex: Int = 0
    var encryptStatus: Int = 0
}
