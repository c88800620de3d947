package com.zentezo.walrus.download.walrusdownloader.task

/**
 * Only failure is negative; the other states increase from idle through running.
 */
const val TASK_STATE_FAILED = -10

const val TASK_STATE_IDLE = 0     //init

const val TASK_STATE_CANCELED = 10//no action,like a idle

const val TASK_STATE_END = 20//completed

const val TASK_STATE_SUSPENDED = 30 //stopped

const val TASK_STATE_WAITING = 40 //waiting for processing

const val TASK_STATE_RUNNING = 50 //downloading
