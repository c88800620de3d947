package com.dorvinia.itnet.check.command.net.tcp

/**
 * Wraps a task for the TCP connection
 */
internal interface ITaskWrapper {
    /**
     * Command type.
     */
    val op: Int
    /**
     * CGI path
     */
    val cgi: String?
    /**
     * Convert request to byte array in TCP
     */
    fun req2Buf(): ByteArray
    /**
     * Convert response from byte array to specified object in TCP
     */
    fun buf2Resp(taskId: Int, buf: ByteArray?): Int
    /**
     * End command
     */
    fun onTaskEnd(errType: Int, errCode: Int, rcvSize: Int)
}
