/*
 * Prefixes each message with its namespace and passes it to the downloader log at info or debug
 * level.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils

internal fun info(nameSpace: String, msg: String) {
    LogUtils.info("$nameSpace: $msg")
}

internal fun debug(nameSpace: String, msg: String) {
    LogUtils.debug("$nameSpace: $msg")
}
