package com.zentezo.zalnera.live.service.common.mvvm.respository

import com.zentezo.zalnera.live.service.common.manager.FlowPollingManager
import com.dorvinia.cylavik.common.base.mvvm.repository.ShareRepository

/**
 * The room's shared repository: the view models of one room share its polling manager, which
 * runs in the share scope that the factory sets.
 */
class LiveShareDataRepository : ShareRepository() {

    private val pollingManager by lazy { FlowPollingManager(getShareScope()) }

    fun getFlowPollingManager(): FlowPollingManager = pollingManager
}
