/*
 * Sends log messages to Logz with Conch-prefixed tags and, when ConchLogUtil holds a trace ID, a
 * "[TraceID:…] " message prefix; logD writes nothing.
 */
@file:JvmName("ConchLogUtilKt")

package com.zentezo.bizarch.conch.util

import com.dorvinia.cylavik.lzlogan.Logz

fun logI(tag: String, msg: Any?) {
    Logz.tag(addConchTag(tag)).i(buildConchMsg(msg))
}

// Debug messages are not written
fun logD(tag: String, msg: Any?) {
}

fun logW(tag: String, msg: Any?) {
    Logz.tag(addConchTag(tag)).w(buildConchMsg(msg))
}

fun logE(tag: String, msg: Any?) {
    Logz.tag(addConchTag(tag)).e(buildConchMsg(msg))
}

fun logE(tag: String, msg: String?, err: Throwable? = null) {
    Logz.tag(addConchTag(tag)).e(err, buildConchMsg(msg))
}

private fun buildConchMsg(msg: Any?): String =
    (ConchLogUtil.globalTraceId?.let { "[TraceID:$it] " } ?: "") + msg

/**
 * A tag that already contains Conch anywhere is kept as is, so Net becomes ConchNet but MyConchNet
 * stays unchanged.
 */
private fun addConchTag(tag: String): String = if (!tag.contains("Conch")) "Conch$tag" else tag
