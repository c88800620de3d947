package com.dorvinia.cylavik.itnet2.utils

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The logger of the itnet2 network stack ("{}" placeholders, as its callers write them).
 */
object NetLogger {
    private val logger: Logger = LoggerFactory.getLogger("ITNet2")

    @JvmStatic
    fun getLogger(): Logger = logger
}
