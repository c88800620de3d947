package com.zentezo.bizarch.conch.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

// -- 添加tag前缀
private fun addTag(tag: String): String {
    MethodTracer.i(34878)
    // Tags already starting with "Conch" are left alone so the prefix is never doubled, e.g.
    // "Down" -> "ConchDown".
    val newTag = if (tag.startsWith("Conch")) tag else "Conch$tag"
    MethodTracer.o(34878)
    return newTag
}

/**
 * 记录调试日志，默认添加tag前缀Conch
 * @param tag 日志标签
 * @param msg 日志内容
 */
internal fun logD(tag: String, msg: Any?) {
    MethodTracer.i(34873)
    Logz.tag(addTag(tag)).d(msg)
    MethodTracer.o(34873)
}

/**
 * 记录错误日志，默认添加tag前缀Conch
 * @param tag 日志标签
 * @param msg 日志内容
 */
internal fun logE(tag: String, msg: Any?) {
    MethodTracer.i(34876)
    Logz.tag(addTag(tag)).e(msg)
    MethodTracer.o(34876)
}

/**
 * 记录信息日志，默认添加tag前缀Conch
 * @param tag 日志标签
 * @param msg 日志内容
 */
internal fun logI(tag: String, msg: Any?) {
    MethodTracer.i(34874)
    Logz.tag(addTag(tag)).i(msg)
    MethodTracer.o(34874)
}

/**
 * 记录警告日志，默认添加tag前缀Conch
 * @param tag 日志标签
 * @param msg 日志内容
 */
internal fun logW(tag: String, msg: Any?) {
    MethodTracer.i(34875)
    Logz.tag(addTag(tag)).w(msg)
    MethodTracer.o(34875)
}

/**
 * The throwable goes first to Logz.e so the stack trace is logged with the message; a null message
 * is passed through as is.
 */
internal fun logE(tag: String, msg: String?, err: Throwable) {
    MethodTracer.i(34877)
    Logz.tag(addTag(tag)).e(err, msg)
    MethodTracer.o(34877)
}
