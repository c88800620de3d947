/*
 * Keeps the room's play-way state in two MutableStateFlows kept in the ShareRepository store under
 * separate keys: the fun switch and the latest polling data. setFunSwitch writes the switch, and
 * callers set the polling value on the flow they get back. getMergedFunSwitch combines both into
 * one switch, and observePlayWayPollingData runs a callback on each polling value.
 * requestPlayWayPolling makes the network call but does not store its result, and clearStates
 * resets both flows to null.
 */
package com.zentezo.zalnera.live.service.roomPk.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.LivePlayWayPollingData
import com.zentezo.zalnera.live.service.roomPk.bean.copyWithLiveId
import com.zentezo.zalnera.live.service.roomPk.bean.mergePlayWayState
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.dordalio.protocol.activity.request.RequestPlayWayPolling
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.mvvm.repository.ShareRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LivePlayWayPollingRepository : ShareRepository() {

    companion object {
        private const val KEY_PLAY_WAY_POLLING_DATA = "key_play_way_polling_data"
        private const val KEY_FUN_SWITCH = "key_seat_fun_switch"
    }

    /**
     * Built and configured with getIDLConfig on first use, then reused for every later polling
     * request.
     */
    private val mClient: ActivityServiceClient by lazy {
        MethodTracer.i(15176)
        ActivityServiceClient().apply {
            MethodTracer.i(15175)
            setConfig(getIDLConfig())
            MethodTracer.o(15175)
        }.also {
            MethodTracer.o(15176)
        }
    }

    fun getFunSwitchFlow(): MutableStateFlow<LiveFunSwitch?> {
        MethodTracer.i(15180)
        // The cast is unchecked, so the key must only ever hold a LiveFunSwitch flow; both flows
        // start at null.
        @Suppress("UNCHECKED_CAST")
        return (getStateFlow(KEY_FUN_SWITCH, null) as MutableStateFlow<LiveFunSwitch?>).also {
            MethodTracer.o(15180)
        }
    }

    fun getPollingDataFlow(): MutableStateFlow<LivePlayWayPollingData?> {
        MethodTracer.i(15181)
        // Same unchecked cast as the switch flow, so this key must only ever hold polling data.
        @Suppress("UNCHECKED_CAST")
        return (getStateFlow(KEY_PLAY_WAY_POLLING_DATA, null) as MutableStateFlow<LivePlayWayPollingData?>).also {
            MethodTracer.o(15181)
        }
    }

    fun setFunSwitch(funSwitch: LiveFunSwitch?, liveId: Long) {
        MethodTracer.i(15183)
        // A null switch stores null; otherwise the stored value is built by copyWithLiveId from
        // the given liveId.
        getFunSwitchFlow().value = funSwitch?.copyWithLiveId(liveId)
        MethodTracer.o(15183)
    }

    /**
     * 合并玩法轮询和开关数据
     */
    fun getMergedFunSwitch(): LiveFunSwitch? {
        MethodTracer.i(15182)
        // Either input may be null, for example after clearStates; with no switch held the merge
        // yields null.
        return mergePlayWayState(getFunSwitchFlow().value, getPollingDataFlow().value).funSwitch.also {
            MethodTracer.o(15182)
        }
    }

    /**
     * 清除缓存状态
     */
    fun clearStates() {
        MethodTracer.i(15185)
        getFunSwitchFlow().value = null
        getPollingDataFlow().value = null
        MethodTracer.o(15185)
    }

    /**
     *  监听轮询数据流
     */
    fun observePlayWayPollingData(scope: CoroutineScope, onPollingData: (data: LivePlayWayPollingData?) -> Unit) {
        MethodTracer.i(15184)
        // Each call starts another collector in scope, which stops when the scope is cancelled.
        // Being a StateFlow, it delivers the current value at once, null included.
        getPollingDataFlow().onEach(onPollingData).launchIn(scope)
        MethodTracer.o(15184)
    }

    /**
     * Suspends until the client replies and returns that reply unchanged; the caller decides what
     * to store.
     */
    suspend fun requestPlayWayPolling(liveId: Long, performanceId: String?, pollType: Int, timestamp: Long) = run {
        MethodTracer.i(15186)
        mClient.playWayPolling(
            RequestPlayWayPolling(
                liveId = liveId,
                performanceId = performanceId,
                pollType = pollType,
                timestamp = timestamp
            )
        ).also {
            MethodTracer.o(15186)
        }
    }
}
