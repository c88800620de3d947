/*
 * Handle for one sent task; cancel() hands the task back to its TaskManager, which has the
 * transport cancel it by id.
 */
package com.zentezo.itnet.lthrift.service

import androidx.annotation.Keep

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 *
 * 描述：对应执行一个网络任务的请求
 */
@Keep
class Future(val task: Task, private val manager: TaskManager) {


    /**
     * 取消当前请求
     */
    fun cancel() {
        MethodTracer.i(74339)
        manager.cancelTask(task)
        MethodTracer.o(74339)
    }

}
