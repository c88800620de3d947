/*
 * Provides a shared coroutine scope for push work: the SupervisorJob stops one failing child from
 * cancelling its siblings, and uncaught exceptions are only logged.
 */
package com.zentezo.component.itnet.push.utils

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.common.tag
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

private val mCoHandler = CoroutineExceptionHandler { _, exception: Throwable ->
    LogUtils.error("$tag:CoroutineUtils Exception:", exception)
}

val pushCoroutineContext = SupervisorJob() + mCoHandler

val pushScope = CoroutineScope(pushCoroutineContext)
