/*
 * Serves relation-order requests for UserRelationOperationComponent. requestRelationOperation
 * builds a protobuf request with a fresh head, the order id and the operation value. It sends the
 * request as a PBCoTask and returns its Deferred without waiting. getRelationOrderStatus suspends
 * on an IDL service client that is created and configured on first use, then reused.
 */
package com.zalnera.social.models

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.user.request.RequestGetRelationOrderStatus
import com.dordalio.protocol.user.service.UserRelationServiceClient
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.idl.getIDLConfig
import com.zalnera.social.components.UserRelationOperationComponent
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

class UserRelationOperationRespository : BaseTcpRpository(),
    UserRelationOperationComponent.IRepository {
    // 懒加载服务客户端实例
    private val serviceClientLazy: Lazy<UserRelationServiceClient> = lazy {
        // Config is applied inside the lazy initializer, so no caller can see an unconfigured
        // client; the default lazy mode builds a single client per repository even across threads.
        UserRelationServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    // 提供统一的服务客户端获取方法
    private fun getServiceClient(): UserRelationServiceClient {
        MethodTracer.i(26209)
        val serviceClient = serviceClientLazy.value
        MethodTracer.o(26209)
        return serviceClient
    }


    /**
     * run makes the Deferred from sendAsync the method's result; the caller awaits it.
     */
    override fun requestRelationOperation(orderId: Long, operation: Int) = run {

        MethodTracer.i(26210)

        val requestOperateRelationOrder =
            ZalneRaBusiness.RequestPPOperateRelationOrder.newBuilder().apply {
                head = PBHelper.buildHead()
                this.orderId = orderId
                this.value = operation
            }
        val task =
            PBCoTask(
                requestOperateRelationOrder,
                ZalneRaBusiness.ResponsePPOperateRelationOrder.newBuilder()
            )
        // The op code must be set before sendAsync, since it selects the operation the task is
        // sent as.
        task.setOP(12424)
        val deferred = task.sendAsync()
        // The trace ends once the send starts, not when the response arrives.
        MethodTracer.o(26210)
        deferred
    }



    /**
     * 获取订单状态
     */
    override suspend fun getRelationOrderStatus(orderIds: List<Long>) = run {
        // Suspends until the service call returns; !! throws if the client yields null.
        MethodTracer.i(26211)
        // The client answers every call, a failure as a response with its error code.
        val relationOrderStatus =
            getServiceClient().getRelationOrderStatus(RequestGetRelationOrderStatus(orderIds))!!
        MethodTracer.o(26211)
        relationOrderStatus
    }
}
