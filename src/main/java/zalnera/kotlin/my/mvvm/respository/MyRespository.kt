/*
 * Fetches the my-page menu list through a protobuf request task and hands the result to the
 * caller's callback. The request carries a common head, the menu type and the performance id.
 * PBRxTask sends it and fills the response builder, which is built into a ResponsePPMenuList and
 * delivered on the Android main thread. Errors pass through the base observer's handling before
 * reaching callback.onFailed.
 */
package zalnera.kotlin.my.mvvm.respository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPMenuList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPMenuList
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.RequestHeadHelper

import io.reactivex.android.schedulers.AndroidSchedulers

import callback.RequestCallback
import callback.RxObserver

import base.BaseRepository

import zalnera.kotlin.my.mvvm.component.IMyComponent

class MyRespository: BaseRepository(), IMyComponent.IMyRespository {

    override fun festMyPageMenuList(
        menuType: Int,
        performanceId: String,
        callback: RequestCallback<ResponsePPMenuList>
    ) {
        MethodTracer.i(174)
        val requestBuilder = RequestPPMenuList.newBuilder()
        val responseBuilder = ResponsePPMenuList.newBuilder()
        requestBuilder.setHead(RequestHeadHelper.getHead())
        requestBuilder.setMenuType(menuType)
        requestBuilder.setPerformanceId(performanceId)
        val task =
            PBRxTask(requestBuilder, responseBuilder)
        task.setOP(12321)
        task.observe()
            .map { pbResp ->
                MethodTracer.i(287)
                // build() turns the filled builder into an immutable message before it is handed
                // across threads.
                var responsePPMenuList: ResponsePPMenuList = pbResp.build()
                MethodTracer.o(287)
                return@map responsePPMenuList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : RxObserver<ResponsePPMenuList>(this@MyRespository) {
                    // This runs on the main thread because of observeOn, so the callback may
                    // update UI directly.
                    override fun onResponse(responsePPMenuList: ResponsePPMenuList) {
                        MethodTracer.i(84)
                        callback.onSuccess(responsePPMenuList)
                        MethodTracer.o(84)
                    }

                    override fun onError(e: Throwable) {
                        MethodTracer.i(85)
                        // The RxObserver base handling runs first, and only then is the caller
                        // told of the failure.
                        super.onError(e)
                        callback.onFailed(e)
                        MethodTracer.o(85)
                    }
                }
            )
        MethodTracer.o(174)
    }
}
