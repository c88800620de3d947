/*
 * Holds the log tag used by Dispatcher's execute debug messages.
 */
@file:JvmName("DispatcherKt")

package com.zentezo.component.itnet.dispatch

const val LOG_TAG = "Dispatcher"
