/*
 * Declares a four-method contract where each method takes a tag and a message string, and two also
 * take an optional Throwable.
 */
package com.zentezo.walrus.download.walrusdownloader.utils

interface DLLogger {
    fun i(tag: String, message: String)
    fun e(tag: String, message: String, tr: Throwable?)
    fun d(tag: String, message: String)
    fun w(tag: String, message: String, tr: Throwable?)
}
