/*
 * Top-level shared instances: one Dispatcher built from a default RealCall.Config, and an
 * IO-dispatched scope whose SupervisorJob isolates child failures.
 */
@file:JvmName("CoroutineUtilsKt")

package com.zentezo.itnet.lthrift.utils

import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.transport.RealCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val dispatch = Dispatcher(RealCall.Config())

val clientScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
