/*
 * Names integer download states 1 to 8 as constants; SOURCE retention keeps the annotation itself
 * out of compiled classes.
 */
package com.zalnera.loach.download.downloader

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class DownloadState {
    companion object {
        const val START = 1
        const val CONNECTING = 2
        const val CONNECTED = 3
        const val COMPLETED = 4
        const val FAIL = 5
        const val PAUSED = 6
        const val CANCEL = 7
        const val DOWNLOADFINISH = 8
    }
}
