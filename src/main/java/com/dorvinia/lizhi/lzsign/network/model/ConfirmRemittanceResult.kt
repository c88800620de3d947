/*
 * Holds a remittance confirmation reply, and remainCount stays a String.
 */
package com.dorvinia.lizhi.lzsign.network.model

/**
 * 打款结果
 */
class ConfirmRemittanceResult() {
    var status: String? = null

    var remainCount: String? = null

    var msg: String? = null

}
