package com.dorvinia.socket.network.common

import com.dorvinia.socket.network.util.NetUtil

/**
 * Log tag prefix of the network common pieces.
 */
fun getTag(): String = NetUtil.getTag()
