/*
 * Restricts annotated Int values to the three online states 0, 1 and 2, checked only at compile
 * time.
 */
package com.zalnera.common.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(PPUserOnlineStatus.ONLINE, PPUserOnlineStatus.OFFLINE, PPUserOnlineStatus.IN_ROOM)
@Retention(AnnotationRetention.SOURCE)
annotation class PPUserOnlineStatus {
    companion object {
        const val ONLINE = 0
        const val OFFLINE = 1
        const val IN_ROOM = 2
    }
}
