package com.dorvinia.cylavik.sdk.webview.cache.persistence

/**
 * One day is 86,400,000 ms, which still fits in an Int.
 */
private const val TIME_ONE_DAY_MS: Int = 1000 * 60 * 60 * 24
/**
 * Fourteen days is 1,209,600,000 ms; the multiplication is done in Int before widening, so it
 * stays under Int.MAX_VALUE.
 */
private const val DEFAULT_TIME_INTERVAL = (TIME_ONE_DAY_MS * 14).toLong()
private const val DEFAULT_PERSIST_INTERVAL = 4000
