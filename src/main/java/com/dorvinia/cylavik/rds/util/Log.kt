package com.dorvinia.cylavik.rds.util

import android.util.Log

/**
 * The rds part's log lines (logcat, under "RDSAgent" unless a tag is given).
 */
private const val DEFAULT_TAG = "RDSAgent"

fun d(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun d(msg: String) = d(DEFAULT_TAG, msg)

fun i(tag: String, msg: String) {
    Log.i(tag, msg)
}

fun i(msg: String) = i(DEFAULT_TAG, msg)

fun w(tag: String, msg: String) {
    Log.w(tag, msg)
}

fun w(msg: String) = w(DEFAULT_TAG, msg)

fun e(tag: String, msg: String, tr: Throwable? = null) {
    Log.e(tag, msg, tr)
}

fun e(msg: String) = e(DEFAULT_TAG, msg)

fun e(tr: Throwable) = e(DEFAULT_TAG, tr.message ?: tr.javaClass.name, tr)
