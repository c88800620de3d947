/*
 * Defaults: capture delay 500, effect duration 4000, at most 3 captures.
 */
@file:JvmName("WalrusSnapshotCapturerKt")
@file:JvmMultifileClass

package com.zentezo.walrus.snapshot

val DEFALT_CAPTURE_DELAY_TIME = 500L
val DEFALT_EFFECT_DURATION = 4000L

val DEFALT_CAPTURE_MAX_COUNT = 3
