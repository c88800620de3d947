/*
 * Wraps Logz with debug, info and error helpers. Each helper prefixes its tag with OceanDL unless
 * the tag already contains that text.
 */
package com.zentezo.bizarch.oceandl.core.utils

import com.dorvinia.cylavik.lzlogan.Logz

private fun addTag(tag: String): String {
    // A tag of "Net" becomes "OceanDLNet", while "OceanDLNet" or "MyOceanDL" pass through
    // unchanged.
    return if (tag.contains("OceanDL")) tag else "OceanDL$tag"
}

internal fun logD(tag: String, msg: Any?) = Logz.tag(addTag(tag)).d(msg)

internal fun logI(tag: String, msg: Any?) = Logz.tag(addTag(tag)).i(msg)

internal fun logE(tag: String, msg: Any?) = Logz.tag(addTag(tag)).e(msg)

internal fun logE(tag: String, msg: String?, err: Throwable) {
    Logz.tag(addTag(tag)).e(err, msg)
}
