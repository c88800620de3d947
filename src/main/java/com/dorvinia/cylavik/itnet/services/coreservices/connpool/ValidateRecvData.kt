package com.dorvinia.cylavik.itnet.services.coreservices.connpool

/**
 * A flag paired with the time data was received.
 */
data class ValidateRecvData(var boolean: Boolean, var recvTime: Long)
