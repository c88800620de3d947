/*
 * Fetches avatar widget data for a list of users in a room through a decorate service client and
 * passes the outcome to a caller block. The client is built once, on first use of service, with
 * the IDL config. Both success and error come back as an ITResponse, so the block always receives
 * a response of the same shape.
 */
package com.zalnera.common.avatarwidget.mvvm.repository

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.assets.request.RequestGetUserWidget
import com.dordalio.protocol.assets.service.DecorateServiceClient
import com.zalnera.idl.getIDLConfig
import com.dordalio.protocol.assets.response.ResponseGetUsersWidget
import com.dorvinia.cylavik.lzlogan.Logz

@StabilityInferred(parameters = 0)
class PPAvatarWidgetRepository {

    /**
     * Built on first access and reused afterwards. Kotlin lazy uses synchronized initialization by
     * default.
     */
    private val mService: Lazy<DecorateServiceClient> = lazy {
        MethodTracer.i(45548)
        DecorateServiceClient().apply { setConfig(getIDLConfig()) }.also {
            MethodTracer.o(45548)
        }
    }

    private val service: DecorateServiceClient
        get() {
            MethodTracer.i(45550)
            val value = mService.value
            MethodTracer.o(45550)
            return value
        }


    fun getUserWidget(userIds: List<*>, roomId: Long, block: (ITResponse<*>) -> Unit) {
        MethodTracer.i(45551)
        // A roomId of 0 is logged and returns without sending a request, so block is never called
        // in that case.
        if (roomId == 0L) {
            Logz.tag("PPAvatarWidgetRepository").i("getUserWidget roomId 为0！")
            MethodTracer.o(45551)
            return
        }
        // The generic cast is erased at runtime, so elements are not checked here. The list goes
        // into the request as given.
        @Suppress("UNCHECKED_CAST")
        service.getUsersWidget(RequestGetUserWidget(roomId, userIds as List<Long>), object : MethodCallback<ITResponse<ResponseGetUsersWidget>> {
            override fun onSuccess(result: ITResponse<ResponseGetUsersWidget>) {
                MethodTracer.i(45547)
                handleResponse(result)
                MethodTracer.o(45547)
            }

            override fun onError(e: Exception) {
                MethodTracer.i(45546)
                // An error reaches the block as a response with code -1 and the exception message,
                // or an empty message when the exception has none.
                block(ITResponse<Any>().apply {
                    code = -1
                    msg = e.message ?: ""
                })
                MethodTracer.o(45546)
            }

            // A null result is replaced by a response with code -1 and an empty message, so block
            // never receives null.
            fun handleResponse(result: ITResponse<*>?) {
                MethodTracer.i(45545)
                val data = result ?: ITResponse<Any>().apply {
                    code = -1;msg = ""
                }
                block(data)
                MethodTracer.o(45545)
            }

        })
        MethodTracer.o(45551)
    }
}
