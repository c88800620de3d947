/*
 * Describes the repository and view-model sides of relation requests made from chat messages:
 * operating on a relation order, and fetching the states of several orders.
 */
package com.zalnera.social.components

import com.dordalio.protocol.user.response.ResponseGetRelationOrderStatus
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import io.rong.imlib.model.Message
import kotlinx.coroutines.Deferred

/**
 * Agreeing to or refusing a relation (op 12424) and the relation orders' states, as the chat's
 * relation messages ask for them.
 */
interface UserRelationOperationComponent {

    interface IRepository {
        /**
         * Gives back a Deferred holding the response builder for the order and operation.
         */
        fun requestRelationOperation(orderId: Long, operation: Int): Deferred<ZalneRaBusiness.ResponsePPOperateRelationOrder.Builder>

        suspend fun getRelationOrderStatus(orderIds: List<Long>): ITResponse<ResponseGetRelationOrderStatus>
    }

    interface IViewModel {
        /**
         * Reports the outcome through callback, which receives the same operation back.
         */
        fun requestAgreeRelationApply(
            orderId: Long,
            operation: Int,
            callback: ResultCallback<ZalneRaBusiness.ResponsePPOperateRelationOrder>
        )

        /**
         * Fetches the states of orderIds for the messages in updateMessages.
         */
        fun getRelationOrderStatus(orderIds: List<Long>, updateMessages: List<Message>)
    }

    interface ResultCallback<T> {
        /**
         * result may be null; operation is the one that was requested.
         */
        fun onResult(result: T?, operation: Int)

        fun onError(t: Throwable)
    }
}
