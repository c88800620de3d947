/*
 * Sends a device gender request for a user and passes the outcome to a NetResultCallback. The
 * request carries a standard head and giUid and is wrapped in a PBRxTask. Each emitted response
 * builder is built into a message and delivered on the Android main thread. It is then routed to
 * onResult, or any failure to handleError.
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

class DeviceGenderRepository : BaseTcpRpository(), DeviceGenderComponent.IRepository {
    override fun requestDeviceGender(
        giUid: String,
        callback: NetResultCallback<ZalneRaBusiness.ResponsePPDeviceGender>,
    ) {
        MethodTracer.i(28112)
        val request = ZalneRaBusiness.RequestPPDeviceGender.newBuilder()
        val responseBuilder = ZalneRaBusiness.ResponsePPDeviceGender.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setGiUid(giUid)
        val pbRxTask = PBRxTask(request, responseBuilder)
        pbRxTask.setOP(12312)
        pbRxTask
            .observe()
            .map { pbResp ->
                MethodTracer.i(28107)
                // pbResp is a builder, and build() turns it into the response message passed
                // downstream.
                val response = pbResp.build()
                MethodTracer.o(28107)
                response
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : TcpBaseObserver<ZalneRaBusiness.ResponsePPDeviceGender>(this) {
                    // The response is passed on as-is, and checking rcode is left to the callback.
                    override fun handleNext(response: ZalneRaBusiness.ResponsePPDeviceGender) {
                        MethodTracer.i(28109)
                        callback.onResult(response)
                        MethodTracer.o(28109)
                    }

                    override fun onError(e: Throwable) {
                        MethodTracer.i(28110)
                        // The observer's base error handling runs first, then the callback is
                        // told, so the caller can post its fallback value.
                        super.onError(e)
                        callback.handleError(e)
                        MethodTracer.o(28110)
                    }
                },
            )
        MethodTracer.o(28112)
    }
}
