/*
 * Declares two top-level timing constants: a socket timeout and a heartbeat interval.
 */
package com.zentezo.component.itnet.push.impl

const val SOCKET_TIME_OUT = 60L

/**
 * Evaluates to 10000; the Long literal makes the product a Long.
 */
const val HEART_BEAT_TIME = 10 * 1000L
