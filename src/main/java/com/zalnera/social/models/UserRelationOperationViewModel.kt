/*
 * Sends accept or reject operations for a relation order, and fetches order statuses to stamp onto
 * chat messages. The operation response is built and passed back through a callback. Fetched
 * statuses are written into the matching messages on the IO dispatcher, and then the whole message
 * list is published through a LiveData read via getResponseResultListLiveData.
 */
package com.zalnera.social.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg
import com.zalnera.social.components.UserRelationOperationComponent
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class UserRelationOperationViewModel : BaseV2ViewModel(), UserRelationOperationComponent.IViewModel {
    companion object {
        private const val TAG = "UserRelationOperationViewModel"
    }

    /**
     * Created on first use, so all requests share one repository instance.
     */
    private val mRepository by lazy {
        UserRelationOperationRespository()
    }

    /**
     * Written only on the main thread, since LiveData's value setter requires it.
     */
    private val responseResultList = MutableLiveData<List<Message>>()

    override fun requestAgreeRelationApply(
        orderId: Long,
        operation: Int,
        callback: UserRelationOperationComponent.ResultCallback<ZalneRaBusiness.ResponsePPOperateRelationOrder>
    ) {

        val flow = mRepository.requestRelationOperation(orderId, operation)
        fetch(flow, {
            // The operation code is passed back unchanged so the caller can tell which action this
            // response answers.
            callback.onResult(it.build(), operation)
        })
    }

    override fun getRelationOrderStatus(
        orderIds: List<Long>,
        updateMessages: List<Message>
    ) {
        idlFetch(
            {
                mRepository.getRelationOrderStatus(orderIds)
            },
            {
                // A nonzero code drops the payload, so no message is touched and nothing is
                // published.
                val data =
                    if (it.code == 0) it.data else null
                data?.let {
                    withContext(Dispatchers.IO) {
                        // Write each matching order's status into the message extra
                        it.statusList?.let { statusList ->
                            for (status in statusList) {
                                // A missing order id counts as 0 and is skipped, as is any
                                // non-positive id.
                                if ((status.orderId ?: 0L) > 0) {
                                    for (messageContainer in updateMessages) {
                                        val content = messageContainer.content
                                        if (content is UserRelationApplyMsg && content.orderId == status.orderId) {
                                            runCatching {
                                                // Replaces the whole extra with one field, and a
                                                // missing status is stored as 0, so status 2 for
                                                // order 5 gives {"order_status":2}. runCatching
                                                // keeps a failing message from stopping the loop.
                                                val extra = JSONObject()
                                                extra.put(
                                                    "order_status",
                                                    status.status ?: 0
                                                )
                                                messageContainer.extra = extra.toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        withContext(Dispatchers.Main) {
                            // Publishes the full list, including messages with no matching status,
                            // whose extras are left unchanged.
                            responseResultList.value = updateMessages
                        }
                    }
                }
                // Logged for every response, whatever its code.
                Logz.tag(TAG).i("getRelationOrderStatus, code = ${it.code}")
            },
            {
                Logz.tag(TAG).e(
                    "getRelationOrderStatus, errCode = ${it.errCode}, " +
                            "errType = ${it.errType}, errMsg = ${it.errMessage}"
                )
            }
        )
    }

    fun getResponseResultListLiveData(): LiveData<List<Message>> = responseResultList


}
