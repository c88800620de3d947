package com.dorvinia.cylavik.itnet.network

/**
 * A push packet of one header op; [parse] reads its payload (subclasses read their fields in
 * [parseData], or decide in [accept] whether they take the payload at all).
 */
abstract class BasePushModel(protected val data: ByteArray) {

    abstract val headerOp: Int

    open fun parseData(data: ByteArray): Boolean = true

    open fun accept(data: ByteArray): Boolean = parseData(data)

    fun parse(): Boolean = accept(data)
}
