/*
 * Sends a relation operation for a connectId through a lazily built UserRelationServiceClient and
 * reports the outcome as a Boolean LiveData. operateRelation passes idlFetch three lambdas. The
 * first performs the request, the second maps the response code to true or false, and the third
 * reports false.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.user.request.RequestOperationRelation
import com.dordalio.protocol.user.service.UserRelationServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class SocialRelationRecoverViewModel : BaseV2ViewModel() {

    /**
     * The client is built and configured with getIDLConfig on first access and then reused;
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * instance.
     */
    private val userRelationClient: Lazy<UserRelationServiceClient> = lazy {
        MethodTracer.i(23907)
        val lazy = UserRelationServiceClient().apply {
            setConfig(getIDLConfig())
        }
        MethodTracer.o(23907)
        lazy
    }

    private val operateRelationResult = MutableLiveData<Boolean>()

    private fun getUserRelationClient(): UserRelationServiceClient {
        MethodTracer.i(23919)
        val result = userRelationClient.value
        MethodTracer.o(23919)
        return result
    }

    fun getOperateRelationResultLiveData(): LiveData<Boolean> {
        return operateRelationResult
    }

    /**
     * The arguments reach RequestOperationRelation in the order operate, then connectId.
     */
    fun operateRelation(connectId: Long, operate: Int) {
        MethodTracer.i(23920)
        idlFetch({
            MethodTracer.i(23909)
            val response = getUserRelationClient().operationRelation(
                RequestOperationRelation(
                    operate,
                    connectId
                )
            )
            MethodTracer.o(23909)
            // checkNotNull throws IllegalStateException on a null response, so a null response
            // never reaches the second lambda.
            checkNotNull(response)
        }, {
            MethodTracer.i(23913)
            // Only code 0 counts as success; any other code, such as 1, posts false, just as the
            // third lambda does.
            operateRelationResult.value = it.code == 0
            MethodTracer.o(23913)
        }, {
            MethodTracer.i(23916)
            operateRelationResult.value = false
            MethodTracer.o(23916)
        })
        MethodTracer.o(23920)
    }
}
