/*
 * Byte-size constants and Int extensions converting counts to bytes, e.g. 3.MB = 3145728.
 */
@file:JvmName("TekiStreamLogKt")

package com.zentezo.component.tekistream.utils

/**
 * Data unit ext
 */
const val KB = 1024L
const val MB = 1048576L

val Int.KB: Long
    get() = this * 1024L

val Int.MB: Long
    get() = this * 1024L * 1024
