/*
 * Limits annotated Int values to the listed TASK_STATE_ constants, checked in source only because
 * retention is SOURCE.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import androidx.annotation.IntDef

@IntDef(
    TASK_STATE_FAILED,
    TASK_STATE_IDLE,
    TASK_STATE_CANCELED,
    TASK_STATE_WAITING,
    TASK_STATE_RUNNING,
    TASK_STATE_SUSPENDED,
    TASK_STATE_END
)
@Retention(AnnotationRetention.SOURCE)
annotation class TaskStatus
