package com.zentezo.component.itnet.transport.interfaces.chain

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Response

/**
 * Description: 内部执行的链接口
 */
interface InternalChain {
    /** 下一个节点处理Handler */
    var next: InternalChain?

    /**
     * 处理请求任务
     *
     * @param task 请求任务
     * @return 请求结果
     */
    suspend fun proceed(task: Task): Result<Response>
}
