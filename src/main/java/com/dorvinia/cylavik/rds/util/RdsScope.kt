package com.dorvinia.cylavik.rds.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Background scope of the rds part; one failing job does not cancel the others.
 */
object RdsScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)
