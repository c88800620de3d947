/*
 * Requests the login background portraits through the same PBRxTask pipeline that
 * DeviceGenderRepository uses, but the request carries only a header. The built response, or any
 * error, reaches the caller's NetResultCallback on the Android main thread, so callbacks may
 * update UI or LiveData directly.
 */
package com.zalnera.login.models

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginPortraitRepository : BaseTcpRpository(), LoginPortraitComponent.IRepository {
    override fun requestPortrait(callback: NetResultCallback<ZalneRaBusiness.ResponsePPLoginBgPortraits>) {
        MethodTracer.i(28126)
        val request = ZalneRaBusiness.RequestPPLoginBgPortraits.newBuilder()
        val responseBuilder = ZalneRaBusiness.ResponsePPLoginBgPortraits.newBuilder()
        // The header is the only field set, because this request takes no parameters.
        request.setHead(PBHelper.buildHead())
        val pbRxTask = PBRxTask(request, responseBuilder)
        pbRxTask.setOP(12313)
        pbRxTask
            .observe()
            .map { pbResp ->
                MethodTracer.i(28121)
                // The builder filled by the task is built into the immutable response before the
                // switch to the main thread.
                val response = pbResp.build()
                MethodTracer.o(28121)
                response
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : TcpBaseObserver<ZalneRaBusiness.ResponsePPLoginBgPortraits>(this) {
                    // Responses are forwarded without checking rcode, so the callback must decide
                    // whether the result is usable.
                    override fun handleNext(response: ZalneRaBusiness.ResponsePPLoginBgPortraits) {
                        MethodTracer.i(28123)
                        callback.onResult(response)
                        MethodTracer.o(28123)
                    }

                    override fun onError(e: Throwable) {
                        MethodTracer.i(28124)
                        // Base error handling runs before the callback's, so both see each
                        // failure.
                        super.onError(e)
                        callback.handleError(e)
                        MethodTracer.o(28124)
                    }
                },
            )
        MethodTracer.o(28126)
    }
}
