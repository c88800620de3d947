/*
 * Requests permission to open a live room by sending a protobuf request with a common head as
 * operation 12612, and emits the built response through an RxJava Observable.
 */
package com.zentezo.zalnera.live.livehome.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.Observable

/**
 * 开启直播
 */
class LiveStartLiveRoomRepository {

    fun startLiveRoom(): Observable<ZalneRaBusiness.ResponsePPOpenLivePermission> {
        MethodTracer.i(9725)
        return PBRxTask(ZalneRaBusiness.RequestPPOpenLivePermission.newBuilder().apply {
            setHead(PBHelper.buildHead())
        }, ZalneRaBusiness.ResponsePPOpenLivePermission.newBuilder()).apply { setOP(12612) }.observe().map {
            // Each emitted builder is built into the immutable response.
            it.build()
        }.apply {
            // This runs once the Observable is assembled, before any subscription or network
            // reply.
            MethodTracer.o(9725)
        }
    }
}
