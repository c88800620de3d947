package com.dorvinia.socket.network.task

/**
 * What one connection attempt of the long link records: when it started ([startTime], ms; -1
 * once the link is reset), why it was made ([connReason]: the error code of the previous
 * disconnect, [disconnErrCode]), when the address resolution finished ([dnsTime], ms) and the
 * address it reached ([ip], [port]). A task's transfer record keeps the profile of the connection
 * it went out on.
 */
class ConnectProfile {
    var startTime: Long = 0L
    var connReason: Int = 0
    var disconnErrCode: Int = 0
    var dnsTime: Long = 0L
    var ip: String = ""
    var port: Int = 0
}
