/*
 * Wrappers that send cashier log lines to Logger.out at Android log priorities, using the
 * "Cashier" tag when none is given.
 */
package com.zentezo.component.cashier.utils

import android.util.Log
import com.zentezo.component.basetool.common.Logger

private const val TAG: String = "Cashier"

/**
 * Logger.out is read again on every call rather than being held once.
 */
private val logger: Logger
    get() = Logger.out

internal fun logI(log: String) = logI(TAG, log)

internal fun logV(log: String) = logV(TAG, log)

internal fun logD(log: String) = logD(TAG, log)

internal fun logW(log: String) = logW(TAG, log)

internal fun logE(log: String) = logE(TAG, log)

internal fun logI(tag: String, log: String) = logger.log(Log.INFO, tag, log)

internal fun logV(tag: String, log: String) = logger.log(Log.VERBOSE, tag, log)

internal fun logD(tag: String, log: String) = logger.log(Log.DEBUG, tag, log)

internal fun logW(tag: String, log: String) = logger.log(Log.WARN, tag, log)

internal fun logE(tag: String, log: String) = logger.log(Log.ERROR, tag, log)

/**
 * The throwable is logged with a null message under the default tag.
 */
internal fun logE(e: Throwable) =
    logger.log(Log.ERROR, TAG, null, e)
