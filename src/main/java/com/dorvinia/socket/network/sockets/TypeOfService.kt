/*
 * Wraps one unsigned byte as an IP type-of-service value without boxing. Named flag values come
 * from companion getters that return shared cached instances.
 */
package com.dorvinia.socket.network.sockets

@JvmInline
value class TypeOfService(val value: UByte) {

    /**
     * Keeps only the low eight bits, so 256 becomes 0 and 0x1FF becomes 0xFF.
     */
    constructor(value: Int) : this(value.toUByte())

    val intValue: Int
        get() = value.toInt()

    companion object {

        private val UNDEFINED_VALUE = TypeOfService(0x00u)

        // Each named value from here down is a single distinct bit.
        private val IPTOS_LOWCOST_VALUE = TypeOfService(0x02u)

        private val IPTOS_RELIABILITY_VALUE = TypeOfService(0x04u)
        private val IPTOS_THROUGHPUT_VALUE = TypeOfService(0x08u)

        private val IPTOS_LOWDELAY_VALUE = TypeOfService(0x10u)

        val UNDEFINED: TypeOfService
            get() = UNDEFINED_VALUE

        val IPTOS_LOWCOST: TypeOfService
            get() = IPTOS_LOWCOST_VALUE

        val IPTOS_RELIABILITY: TypeOfService
            get() = IPTOS_RELIABILITY_VALUE

        val IPTOS_THROUGHPUT: TypeOfService
            get() = IPTOS_THROUGHPUT_VALUE

        val IPTOS_LOWDELAY: TypeOfService
            get() = IPTOS_LOWDELAY_VALUE
    }

}
