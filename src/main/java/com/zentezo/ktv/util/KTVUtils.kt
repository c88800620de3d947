package com.zentezo.ktv.util

import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.ktv.bean.KTVHeader
import com.dorvinia.cylavik.lzlogan.Logz

const val APP_ID = 0
/**
 * Default tag for the one-argument log helpers. The overloads that take a tag ignore it.
 */
private const val TAG = "KTVComponent"

/**
 * Always returns a new KTVHeader wrapping the receiver, even when the receiver is null.
 */
fun IHeader?.initKTVHeader(appPlatformId: Long?): IHeader {
    return KTVHeader(this, appPlatformId)
}

/**
 * Log info
 * @param msg
 */
fun logInfo(msg: Any?) {
    Logz.tag(TAG).i(msg)
}

/**
 * Log error
 * @param msg
 */
fun logError(msg: Any?) {
    Logz.tag(TAG).e(msg)
}

/**
 * Log info
 * @param tag
 * @param msg
 */
fun logInfo(tag: String, msg: Any?) {
    Logz.tag(tag).i(msg)
}


/**
 * Log error
 * @param tag
 * @param msg
 */
fun logError(tag: String, msg: Any?) {
    Logz.tag(tag).e(msg)
}

/**
 * Log debug
 * @param tag
 * @param msg
 */
fun logDebug(tag: String, msg: Any?) {
    Logz.tag(tag).d(msg)
}
