/*
 * Wraps a single Chain as one node in a singly linked list of InternalChain nodes. proceed applies
 * the chain's transformRequest, then its requestToResponse with this node as the handler, then its
 * transformResponse. Request transforms therefore run from head to tail and response transforms
 * from tail back to head.
 */
package com.zentezo.component.itnet.transport.interfaces.chain

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.UnrecoverableException
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response

/**
 * Description: 链节点容器
 *
 * @param[chain] 命令实现
 */
class ChainWeaver(
    private val chain: Chain,
) : InternalChain, NextChainHandler {

    /**
     * This must be set on every node whose chain forwards; the last node's chain must answer
     * without calling toNextChain, or toNextChain throws.
     */
    override var next: InternalChain? = null

    /**
     * 接收请求任务
     *
     * @param task 请求任务
     * @return 请求结果
     */
    override suspend fun proceed(task: Task): Result<Response> {
        LogUtils.debug(TAG, "enter chain ${chain.javaClass.simpleName}: task ${task.uuid}-${task.currentRequest.url}")
        val transformed = chain.transformRequest(task, task.currentRequest)
        if (transformed.isFailure) {
            val error = transformed.exceptionOrNull()
            LogUtils.error(
                TAG,
                "enter chain ${chain.javaClass.simpleName}: task ${task.uuid}-${task.currentRequest.url}, transform request error",
                error
            )
            // A failure that carries no exception is replaced with an UnrecoverableException, so
            // callers always get a throwable.
            return Result.failure(error ?: UnrecoverableException("transformRequest failed"))
        }
        task.currentRequest = transformed.getOrThrow()
        val result = chain.requestToResponse(task, this)
        LogUtils.debug(TAG, "return chain ${chain.javaClass.simpleName}: task ${task.uuid}-${task.currentRequest.url}")
        // A failed result is returned as it is, and transformResponse is skipped.
        val response = result.getOrNull() ?: return result
        return chain.transformResponse(task, response)
    }

    /**
     * 传递任务到下一个节点
     *
     * @param task    请求任务
     * @param request 请求
     * @return 请求结果
     */
    override suspend fun toNextChain(task: Task, request: Request): Result<Response> {
        // The request is stored on the task before forwarding, because the next node's proceed
        // reads task.currentRequest.
        task.currentRequest = request
        return next?.proceed(task)
            ?: throw UnrecoverableException("No next chain")
    }

    companion object {
        private const val TAG = "SimpleChain"
    }
}
