package com.zentezo.walrus.common.utils

/**
 * The walrus log under the older name the first PAG audio player calls (`logger.info`/`logger.error`):
 * both go to [WalrusLog].
 */
@Suppress("ClassName")
object logger {
    fun info(tag: String, msg: String?) {
        WalrusLog.i(tag, msg)
    }

    fun error(tag: String, msg: String?) {
        WalrusLog.e(tag, msg)
    }
}
