/*
 * Sends two protobuf requests over TCP through PBRxTask and passes each outcome to the presenter's
 * callbacks. Each method builds a request with a common head and pairs it with an empty response
 * builder. It tags the task with an op code, builds the response when it arrives and observes it
 * on the Android main thread, so the callbacks run there. A response counts as success only when
 * it carries an rcode equal to 0. Any other response, and any stream error, goes to the callback's
 * onError.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.livehome.components.HomeMatchRoomListComponent
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper

import io.reactivex.android.schedulers.AndroidSchedulers

class HomeMatchRoomListModel : BaseTcpRpository(), HomeMatchRoomListComponent.IModel {

    /**
     * Fetches the category match cards; on success the presenter receives the card list taken
     * straight from the response.
     */
    override fun requestPPCateMatchCards(callBack: HomeMatchRoomListComponent.IMatchCardCallBackListener) {
        MethodTracer.i(108654)
        val requestBuild = ZalneRaBusiness.RequestPPCateMatchCards.newBuilder().apply {
            head = PBHelper.buildHead()
        }
        val responseBuild = ZalneRaBusiness.ResponsePPCateMatchCards.newBuilder()
        requestBuild.let { request ->
            val behavior = PBRxTask(request, responseBuild).apply {
                setOP(12657)
            }.observe().map { it.build() }
            // The observer is constructed with this repository, and TcpBaseObserver's own handling
            // runs around the overridden methods below.
            behavior.observeOn(AndroidSchedulers.mainThread()).subscribe(object : TcpBaseObserver<ZalneRaBusiness.ResponsePPCateMatchCards>(this) {
                override fun handleNext(response: ZalneRaBusiness.ResponsePPCateMatchCards) {
                    MethodTracer.i(108634)
                    // hasRcode is checked first so an absent rcode is not mistaken for 0; for
                    // example, rcode 3 and a missing rcode both go to onError.
                    if (response.hasRcode() && response.rcode == 0) {
                        callBack.onSuccess(response.cateMatchCardsList)
                    } else {
                        // A bare Throwable carries no message or rcode, so the caller cannot tell
                        // this rejection apart from a network error by its contents.
                        callBack.onError(Throwable())
                    }
                    MethodTracer.o(108634)
                }

                override fun onError(e: Throwable) {
                    MethodTracer.i(108635)
                    // The base class handles the error first, and only then is the callback told.
                    super.onError(e)
                    callBack.onError(e)
                    MethodTracer.o(108635)

                }
            })
        }
        MethodTracer.o(108654)
    }

    /**
     * Sends a match operation for one category, always with operate set to 1. The whole response
     * goes to the callback so the presenter can read its actionJson.
     */
    override fun requestPPCateMatchOperate(cateId: String, callBack: HomeMatchRoomListComponent.IMatchOperateCallBackListener) {
        MethodTracer.i(108655)
        val requestBuild = ZalneRaBusiness.RequestPPCateMatchOperate.newBuilder().apply {
            head = PBHelper.buildHead()
            this.cateId = cateId
            operate = 1
        }
        val responseBuild = ZalneRaBusiness.ResponsePPCateMatchOperate.newBuilder()
        requestBuild.let { request ->
            val behavior = PBRxTask(request, responseBuild).apply {
                setOP(12658)
            }.observe().map { it.build() }
            behavior.observeOn(AndroidSchedulers.mainThread()).subscribe(object : TcpBaseObserver<ZalneRaBusiness.ResponsePPCateMatchOperate>(this) {
                override fun handleNext(response: ZalneRaBusiness.ResponsePPCateMatchOperate) {
                    MethodTracer.i(108649)
                    // Same success rule as the card request: rcode must be present and equal to 0.
                    if (response.hasRcode() && response.rcode == 0) {
                        callBack.onSuccess(response)
                    } else {
                        callBack.onError(Throwable())
                    }
                    MethodTracer.o(108649)

                }

                override fun onError(e: Throwable) {
                    MethodTracer.i(108650)
                    super.onError(e)
                    callBack.onError(e)
                    MethodTracer.o(108650)

                }
            })
        }
        MethodTracer.o(108655)
    }

}
