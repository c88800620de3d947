/*
 * Shared task limits and defaults; Task reads its default priority and retry count here.
 */
package com.dorvinia.socket.network.task

import androidx.annotation.Keep

@Keep
object TaskConst {
    const val MAX_PACKET_LENGTH: Int = 1048576 //1M

    const val kEctOK: Int = 0

    /*
     * 任务常量
     */
    const val ETASK_PRIORITY_NORMAL: Int = 3 //普通

    const val DEF_TASK_RETRY_COUNT: Int = 2
}
