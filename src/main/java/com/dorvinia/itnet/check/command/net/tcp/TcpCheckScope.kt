package com.dorvinia.itnet.check.command.net.tcp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope the long-link check runs in: IO threads, one failing job not cancelling the others.
 */
object TcpCheckScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)
