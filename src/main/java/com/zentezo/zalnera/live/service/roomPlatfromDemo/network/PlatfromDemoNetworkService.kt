/*
 * Forwards host-seat operations for a live room to a FunHostSeatModel that is created on first
 * use, then reports each response through an optional callback. The request is subscribed on
 * Schedulers.c() and observed on the Android main thread, so the callback runs there.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.network

import com.zentezo.zalnera.live.service.roomPlatfromDemo.network.contract.IPlatfromDemoNetworkService
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.FunHostSeatModel
import com.zalnera.component.base.AbsNetworkObserver
import com.zalnera.component.base.BaseNetworkService
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveFunModeHostSeatOperation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlatfromDemoNetworkService : BaseNetworkService(), IPlatfromDemoNetworkService {

    /**
     * Created once, on first access, through FunHostSeatModelInitializer. Kotlin's default lazy
     * mode synchronizes that first creation.
     */
    private val mFunHostSeatModel: FunHostSeatModel by lazy(FunHostSeatModelInitializer)

    override fun sendRequestLiveFunModeHostSeatOperation(
        liveId: Long,
        operation: Int,
        callback: ((ResponseLiveFunModeHostSeatOperation) -> Unit)?
    ) {
        mFunHostSeatModel.sendRequestLiveFunModeHostSeatOperation(liveId = liveId, operation = operation)
            .subscribeOn(Schedulers.c())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbsNetworkObserver<ResponseLiveFunModeHostSeatOperation>(this@PlatfromDemoNetworkService) {
                // Only the success path is overridden here; the observer is given this service as
                // its owner.
                override fun onResponse(resp: ResponseLiveFunModeHostSeatOperation) {
                    // With a null callback the response arrives but is ignored.
                    callback?.invoke(resp)
                }
            })
    }

}
