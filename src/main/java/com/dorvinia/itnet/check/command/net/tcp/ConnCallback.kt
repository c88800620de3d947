package com.dorvinia.itnet.check.command.net.tcp

/**
 * Callers pass the same taskId through buffer conversion and the final onResponse report.
 */
internal interface ConnCallback {
    /**
     * Convert request to byte array in TCP
     */
    fun req2Buf(taskId: Int): ByteArray
    /**
     * Convert response from byte array to specified object in TCP
     */
    fun buf2Resp(taskId: Int, buf: ByteArray?): Int
    /**
     * Reports the result of a command
     */
    fun onResponse(taskId: Int, errType: Int, errCode: Int, rcvSize: Int, ip: String)
}
