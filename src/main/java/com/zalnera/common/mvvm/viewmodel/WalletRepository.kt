/*
 * Builds a wallet sync request with a standard header and a fixed sync target, pairs it with an
 * empty response builder in a PBCoTask, and sends it with op and an auth flag set. It returns the
 * Deferred from sendAsync, so callers await the filled response builder.
 */
package com.zalnera.common.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

class WalletRepository : BaseTcpRpository() {

    private val syncTarget: Int = 1

    private val requestOp = 12336

    private val responseOp = 12378

    private val op = 12289;

    /**
     * 请求钱包同步
     */
    fun requestWalletSync(): Deferred<ZalneRaBusiness.ResponseWalletSync.Builder> {
        MethodTracer.i(66759)
        val  request = ZalneRaBusiness.RequestWalletSync.newBuilder().apply {
            head = PBHelper.buildHead()
            // The target is wrapped in its own message built from syncTarget, here always 1.
            target = ZalneRaBusiness.syncTarget.newBuilder().setValue(syncTarget).build()
        }
        val response = ZalneRaBusiness.ResponseWalletSync.newBuilder()
        val task = PBCoTask(request, response)
        return task.also {
            it.setOP(op)
            // Marks the task as needing authentication before it is sent.
            it.setNeedAuth(true)
        }.sendAsync().apply { MethodTracer.o(66759) }
    }

}
