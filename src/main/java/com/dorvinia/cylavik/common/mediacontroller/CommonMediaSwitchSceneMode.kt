/*
 * Source-retained IntDef restricting an annotated Int to PAUSE_SET or COMPLETION_SET, checked at
 * lint time only.
 */
package com.dorvinia.cylavik.common.mediacontroller

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
        CommonMediaSwitchSceneMode.PAUSE_SET,
        CommonMediaSwitchSceneMode.COMPLETION_SET
)
annotation class CommonMediaSwitchSceneMode {
    companion object {
        const val PAUSE_SET = 1
        const val COMPLETION_SET = 2
    }
}
