/*
 * Sends a version-check request that carries only the standard head and exposes the reply as an
 * Observable of built responses.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper

import io.reactivex.Observable

class AppCheckVersionRepository {

    fun requestAppCheckVersion(): Observable<ZalneRaBusiness.ResponsePPCheckVersion> {
        val requestPPCheckVersion = ZalneRaBusiness.RequestPPCheckVersion.newBuilder()
        requestPPCheckVersion.setHead(PBHelper.buildHead())
        val pbTask = PBRxTask(
            requestPPCheckVersion,
            ZalneRaBusiness.ResponsePPCheckVersion.newBuilder()
        )
        pbTask.setOP(12290)
        // observe yields builders, and map calls build on each one before passing it on.
        return pbTask.observe().map { it.build() }
    }
}
