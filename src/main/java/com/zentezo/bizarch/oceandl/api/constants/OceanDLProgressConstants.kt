/*
 * Tuning values for throttling progress: database writes by interval and minimum percent change,
 * and callbacks by interval.
 */
package com.zentezo.bizarch.oceandl.api.constants

object OceanDLProgressConstants {
    /** 数据库写入进度的最小间隔（秒） */
    const val DATABASE_WRITE_INTERVAL_SECONDS: Double = 3.0

    /** 数据库写入进度的最小百分比变化 */
    const val DATABASE_WRITE_MIN_PROGRESS_DELTA: Double = 5.0

    /** 回调节流间隔（毫秒） */
    const val CALLBACK_THROTTLE_INTERVAL_MS: Long = 200
}
