/*
 * Builds a wallet sync request with the common head and sync target 1, then sends it as an
 * authenticated async task with op code 0x3001. It returns a Deferred of the response builder that
 * the task fills.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

class WalletRepository : BaseTcpRpository() {

    private val syncTarget = 1
    private val requestType = 12336
    private val responseType = requestType + 42
    private val opCode = 0x3001

    fun requestWalletSync(): Deferred<ZalneRaBusiness.ResponseWalletSync.Builder> {
        val req = ZalneRaBusiness.RequestWalletSync.newBuilder().apply {
            setHead(PBHelper.buildHead())
            // The qualified this makes sure the class field (1) is used, not the builder's own
            // syncTarget accessor.
            setSyncTarget(ZalneRaBusiness.syncTarget.newBuilder().setTarget(this@WalletRepository.syncTarget).build())
        }
        val resp = ZalneRaBusiness.ResponseWalletSync.newBuilder()
        return PBCoTask(req, resp).apply {
            setOP(opCode)
            setNeedAuth(true)
        }.sendAsync()
    }
}
