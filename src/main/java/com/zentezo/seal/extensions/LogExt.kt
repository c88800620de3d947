/*
 * Routes info, debug and error logging to SealLog in two forms: top-level functions with an
 * explicit, optional tag, and extensions on Any that tag each message with the receiver's runtime
 * class simple name.
 */
package com.zentezo.seal.extensions

import com.zentezo.seal.utils.logger.SealLog

fun logI(tag: String? = null, msg: String?) {
    SealLog.logInfo(tag, msg)
}

fun Any.logI(msg: String?) {
    SealLog.logInfo(this.javaClass.simpleName, msg)
}

fun logD(tag: String? = null, msg: String?) {
    SealLog.logDebug(tag, msg)
}

fun Any.logD(msg: String?) {
    SealLog.logDebug(this.javaClass.simpleName, msg)
}

fun logE(tag: String? = null, msg: String? = null, err: Throwable? = null) {
    SealLog.logError(tag, msg, err)
}

fun Any.logE(msg: String? = null, err: Throwable? = null) {
    SealLog.logError(this.javaClass.simpleName, msg, err)
}
