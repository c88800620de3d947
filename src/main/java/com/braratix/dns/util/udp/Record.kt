package com.braratix.dns.util.udp

/**
 * One answer of a DNS reply: the value (an IP address, or the target name of a CNAME), the
 * record type, the time to live in seconds and when it was received (ms).
 */
class Record(val value: String, val type: Int, val ttl: Int, val timeStamp: Long) {
    fun isA(): Boolean = type == TYPE_A
    fun isAAAA(): Boolean = type == TYPE_AAAA
    fun isCname(): Boolean = type == TYPE_CNAME

    override fun toString(): String = "Record(value=$value, type=$type, ttl=$ttl)"

    companion object {
        const val TYPE_A = 1
        const val TYPE_CNAME = 5
        const val TYPE_AAAA = 28
    }
}
