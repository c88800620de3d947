/*
 * Int constants for a singer's status, numbered 1 to 4; the annotation is kept only in source.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

@Retention(AnnotationRetention.SOURCE)
annotation class LiveSingerStatus {
    companion object {
        const val READY = 1
        const val SINGING = 2
        const val END = 3
        const val DELETED = 4
    }
}
