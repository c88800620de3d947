/*
 * Keep-alive modes are single-bit flags that combine with bitwise or, so a set of modes fits in
 * one Int and each mode is tested by masking.
 */
package com.zentezo.component.push.lzpushbase.constant

object KLType {
    /**
     * NONE is 0, so it sets no bits and masking against it never matches.
     */
    const val KEEP_LIVE_TYPE_NONE: Int = 0x0000 // 非保活进程
    const val KEEP_LIVE_TYPE_ACTIVITY: Int = 0x0001 // 使用透明 Activity+keep 进程
    const val KEEP_LIVE_TYPE_ACCOUNT: Int = 0x0002 // 注册 account 守护进程
    const val KEEP_LIVE_TYPE_JOBSCHEDULER: Int = 0x0004 // 注册 jobscheduler
    const val KEEP_LIVE_TYPE_RECEIVER: Int = 0x0008 // 注册有序广播
    const val KEEP_LIVE_TYPE_FILE_LOCK: Int = 0x0010 // 注册文件锁

    const val KEEP_LIVE_TYPE_FOREGROUND: Int = 0x0020 // 使用前台 service 进程
    /**
     * This is the or of all six flags: 0x3F (63).
     */
    const val KEEP_LIVE_TYPE_ALL: Int = KEEP_LIVE_TYPE_JOBSCHEDULER.or(KEEP_LIVE_TYPE_ACCOUNT)
        .or(KEEP_LIVE_TYPE_ACTIVITY).or(KEEP_LIVE_TYPE_RECEIVER).or(KEEP_LIVE_TYPE_FILE_LOCK)
        .or(KEEP_LIVE_TYPE_FOREGROUND) // 开启所有保活模式
    /**
     * This is all flags except FOREGROUND 0x20: 0x1F (31).
     */
    const val KEEP_LIVE_TYPE_ALL_NO_FOREGROUND: Int = KEEP_LIVE_TYPE_JOBSCHEDULER.or(
        KEEP_LIVE_TYPE_ACCOUNT
    )
        .or(KEEP_LIVE_TYPE_ACTIVITY).or(KEEP_LIVE_TYPE_RECEIVER)
        .or(KEEP_LIVE_TYPE_FILE_LOCK) // 开启所有除前台 service 保活模式
    /**
     * This is all flags except ACTIVITY 0x01: 0x3E (62).
     */
    const val KEEP_LIVE_TYPE_ALL_NO_ACTIVITY: Int = KEEP_LIVE_TYPE_JOBSCHEDULER.or(
        KEEP_LIVE_TYPE_ACCOUNT
    )
        .or(KEEP_LIVE_TYPE_RECEIVER).or(KEEP_LIVE_TYPE_FILE_LOCK)
        .or(KEEP_LIVE_TYPE_FOREGROUND) // 开启所有保活模式 除透明 activity
}
