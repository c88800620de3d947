/*
 * Top-level shortcut to CacheRecords.getRecorderNamed, with the same LIVE_TIMESTAMP and
 * unknown-name handling.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils

fun recorderFor(name: String): IRecorder = CacheRecords.getRecorderNamed(name)
