/*
 * Sends a version-check request that carries only the common head, as a PBRxTask with a fixed
 * operation code, and returns an Observable of the built response message.
 */
package com.zalnera.common.network.common.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper

import io.reactivex.Observable

class AppCheckVersionRepository {

    fun requestAppCheckVersion(): Observable<ZalneRaBusiness.ResponsePPCheckVersion> {
        val op = 12290
        val requestBuilder = ZalneRaBusiness.RequestPPCheckVersion.newBuilder().apply {
            head = PBHelper.buildHead()
        }

        val responseBuilder = ZalneRaBusiness.ResponsePPCheckVersion.newBuilder()

        return PBRxTask(requestBuilder, responseBuilder).run {
            setOP(op)
            // The operation code is set on the task before observe() is called, and each emitted
            // builder is then built into the response message.
            observe().map(ZalneRaBusiness.ResponsePPCheckVersion.Builder::build)
        }
    }

}
