package com.zentezo.component.itnet.transport.interfaces.chain

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response

/**
 * Description: 拦截器接口
 */
abstract class Chain {

    /**
     * 拦截替换Request
     *
     * @param task    任务
     * @param request 请求
     * @return 替换的请求
     */
    open fun transformRequest(task: Task, request: Request): Result<Request> {
        // A failure here aborts the task before requestToResponse runs.
        return Result.success(request)
    }

    /**
     * 拦截处理Response
     *
     * @param task     任务
     * @param response 响应
     * @return 处理后的响应
     */
    open fun transformResponse(task: Task, response: Response): Result<Response> {
        return Result.success(response)
    }

    /**
     * 处理请求到响应的逻辑
     *
     * @param task             任务
     * @param nextChainHandler 下一个节点
     * @return 响应结果
     */
    open suspend fun requestToResponse(
        task: Task,
        nextChainHandler: NextChainHandler
    ): Result<Response> {
        // An override that returns without calling nextChainHandler skips every later chain,
        // including the one that sends the request.
        return nextChainHandler.toNextChain(task, task.currentRequest)
    }
}
