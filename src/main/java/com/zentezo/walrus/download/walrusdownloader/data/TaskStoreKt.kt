@file:JvmName("TaskStoreKt")

package com.zentezo.walrus.download.walrusdownloader.data

/**
 * 遇到相同的下载任务时，覆盖旧的
 */
const val TASK_STORE_SAVE_STRATEGY_REPLACE = 1

/**
 * 遇到相同的下载任务时，忽略新的
 */
const val TASK_STORE_SAVE_STRATEGY_IGNORE = 2

/**
 * 遇到相同的下载任务时，放弃保存整个列表(事务)
 */
const val TASK_STORE_SAVE_STRATEGY_ABORT = 3
