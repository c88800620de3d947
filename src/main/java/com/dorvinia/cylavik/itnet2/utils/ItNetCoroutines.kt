package com.dorvinia.cylavik.itnet2.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The process-wide scope of the itnet2 network stack (the service stub's DNS and proxy jobs, the
 * long link's connect delay): background threads, and a SupervisorJob so one failed job does not
 * cancel the others.
 */
object ItNetCoroutines : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val scope: CoroutineScope
        get() = this
}
