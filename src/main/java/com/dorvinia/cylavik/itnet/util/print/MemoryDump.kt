package com.dorvinia.cylavik.itnet.util.print

/**
 * Hex text of the first bytes of a buffer, for log lines.
 */
object MemoryDump {

    /**
     * Up to [length] bytes from [offset] as space-separated hex ("0a ff 10"); stops at the end of
     * the buffer; "" for a null buffer.
     */
    @JvmStatic
    fun dumpHex(buffer: ByteArray?, offset: Int, length: Int): String {
        if (buffer == null || offset >= buffer.size) return ""
        val end = minOf(buffer.size, offset + length)
        return (offset until end).joinToString(" ") { "%02x".format(buffer[it].toInt() and 0xff) }
    }
}
