/*
 * Source-retained IntDef for focusType values; CommonMediaControllerManager pauses on PAUSE, stops
 * on STOPPED and ignores UNSTOPPED.
 */
package com.dorvinia.cylavik.common.mediacontroller

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
        CommonMediaPassiveMode.PAUSE,
        CommonMediaPassiveMode.STOPPED,
        CommonMediaPassiveMode.UNSTOPPED
)
annotation class CommonMediaPassiveMode {
    companion object {
        const val PAUSE = 2
        const val STOPPED = 0
        const val UNSTOPPED = 1
    }
}
