/*
 * Drives periodic play-way polling for one live room and publishes the results to the polling
 * repository's state flow. startDataPolling records the room and poll type, picks a polling
 * manager, registers one task whose body calls the repository, and starts a collector that feeds
 * each task result to handlePlayWayResponse. handlePlayWayResponse either patches only the
 * opponent room's seats in place or replaces the whole polling data when a newer timestamp
 * arrives. The liveId, lastTimestamp and targetSeatsSignature fields are shared by the task body,
 * the collector and the EventBus handlers, and stopPolling clears them.
 */
package com.zentezo.zalnera.live.service.roomPk.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.manager.FlowPollingManager
import com.zentezo.zalnera.live.service.common.mvvm.respository.LiveShareDataRepository
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LivePlayWayPollingData
import com.zentezo.zalnera.live.service.roomPk.bean.LivePlayWayPollingResponse
import com.zentezo.zalnera.live.service.roomPk.event.LiveNewPkSwitchUpdatedEvent
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomPk.repository.LivePlayWayPollingRepository
import com.zentezo.zalnera.live.service.roomPk.translator.LivePlayWayPollingDataTranslator
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunModePlayWayPollingData
import com.zentezo.zalnera.live.service.roomSeat.event.LivePlayWayPollingEvent
import com.zentezo.zalnera.live.service.roomSeat.translator.targetSeatsPollSignature
import com.dordalio.protocol.activity.response.ResponsePlayWayPolling
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间玩法轮询：拉取玩法数据，并增量同步 PK 对方厅坐席。
 */
class LivePlayWayViewModel(
    private val shareRepository: LiveShareDataRepository,
    private val playWayRepository: LivePlayWayPollingRepository
) : BaseV2ViewModel() {

    private var pollingManager: FlowPollingManager? = null
    /**
     * Marked volatile because the task body reads it before and after its request, so a room
     * change made during that request is seen.
     */
    @Volatile
    private var liveId: Long = 0L
    private var pollType: Int = POLL_TYPE_DEFAULT
    private var lastTimestamp: Long = 0L
    /**
     * Signature of the last applied target seats; it is used to skip seat patches whose content
     * has not changed.
     */
    private var targetSeatsSignature: String? = null
    private var pollingJob: Job? = null

    /**
     * Becomes true after the first accepted default-type response and false again on stop.
     */
    private val playWayReady = MutableLiveData(false)

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Registers the task once per manager; the body polls only while the PK switch is on and a
     * room is set.
     */
    private fun ensurePlayWayTask(manager: FlowPollingManager) {
        if (manager.hasTask(PLAY_WAY_TASK_ID)) return
        manager.addTask(PLAY_WAY_TASK_ID, PLAY_WAY_POLL_INTERVAL) {
            val task = this
            if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) return@addTask
            val currentLiveId = liveId
            if (currentLiveId == 0L) return@addTask
            // extParams holds a (liveId, performanceId) pair from the previous success; the
            // performance id is reused only when it belongs to the same room.
            val requestPerformanceId: String? =
                (task.extParams as? Pair<*, *>)?.let { (lid, pid) ->
                    if (lid == currentLiveId) pid as? String else null
                }
            val result = playWayRepository.requestPlayWayPolling(
                currentLiveId,
                requestPerformanceId,
                pollType,
                lastTimestamp
            )
            // Drops the result if the room changed while the request was running, so old data
            // never reaches the task.
            if (currentLiveId != liveId) return@addTask
            if (result.code == 0) {
                val idl: ResponsePlayWayPolling? = result.data
                if (idl != null) {
                    task.data = LiveFunModePlayWayPollingData(idl)
                    val newPerfId = idl.performanceId ?: ""
                    task.extParams = currentLiveId to newPerfId
                    // A positive requestInterval from the response replaces the task interval;
                    // null or non-positive values keep the current interval.
                    idl.requestInterval?.takeIf { it > 0 }?.let {
                        task.interval = it
                    }
                }
            }
        }
    }

    private val immersivePollingManager by lazy {
        FlowPollingManager(viewModelScope)
    }

    /**
     * The default type uses the repository's shared manager; any other type uses a manager of its
     * own, created lazily on viewModelScope.
     */
    private fun selectPollingManager(pollType: Int): FlowPollingManager {
        return when (pollType) {
            POLL_TYPE_DEFAULT -> shareRepository.getFlowPollingManager()
            else -> immersivePollingManager
        }
    }

    private fun tryApplyTargetSeatsIncrement(
        pollingResponse: LivePlayWayPollingResponse,
        currentPk: LiveCrossRoomPKInfo?,
        pollingDataFlow: MutableStateFlow<LivePlayWayPollingData?>
    ): Boolean {
        if (pollingResponse.playWayType != LIVE_PLAY_WAY_TYPE_CROSS_ROOM_PK) return false
        val pollTs = pollingResponse.timestamp
        // Seat patching applies only to responses that are not newer; for example, with
        // lastTimestamp 1000, a response at 1000 with changed seats is patched here, while one at
        // 1200 falls through to the full update.
        if ((pollTs ?: 0L) > lastTimestamp) return false
        val incomingTargetSeats = pollingResponse.pkInfos?.targetSeats ?: return false
        val incomingTargetSeatsSignature = incomingTargetSeats.targetSeatsPollSignature()
        if (incomingTargetSeatsSignature == targetSeatsSignature) return false
        val basePk = currentPk ?: return false
        // Patches only when the existing data belongs to the current room.
        val current = pollingDataFlow.value?.takeIf { it.liveId == liveId } ?: return false
        pollingDataFlow.value = current.copy(
            crossRoomPk = basePk.copy(
                targetSeats = incomingTargetSeats
            )
        )
        targetSeatsSignature = incomingTargetSeatsSignature
        LiveRoomLogServiceProvider.crossRoomPk.d("PK对方厅坐席数据增量更新！")
        return true
    }

    private fun handlePlayWayResponse(response: LivePlayWayPollingResponse) {
        val pollingDataFlow = playWayRepository.getPollingDataFlow()
        val pollingData = pollingDataFlow.value
        val currentPk = pollingData?.crossRoomPk
        LiveRoomLogServiceProvider.playWay.d("玩法轮询 from: $lastTimestamp, to: ${response.timestamp}")
        if (tryApplyTargetSeatsIncrement(response, currentPk, pollingDataFlow)) return
        // Equal or older timestamps are dropped; a missing timestamp counts as 0.
        if ((response.timestamp ?: 0L) <= lastTimestamp) return
        lastTimestamp = response.timestamp ?: 0L
        val updatedPollingData = LivePlayWayPollingDataTranslator.toPollingData(response, liveId)
        pollingDataFlow.value = updatedPollingData
        updateTargetSeatsSignature(updatedPollingData.crossRoomPk)
        // Only the default poll type marks readiness.
        if (pollType == POLL_TYPE_DEFAULT && playWayReady.value != true) {
            playWayReady.value = true
        }
    }

    private fun resetPollState() {
        lastTimestamp = 0L
        targetSeatsSignature = null
    }

    /**
     * 订阅玩法轮询任务的数据，已有进行中的采集时不重复启动。
     */
    private fun startCollectIfIdle() {
        // Prevents a second collector on the same task when startPolling runs again.
        if (pollingJob?.isActive == true) return
        pollingJob = pollingManager
            ?.observeTask(PLAY_WAY_TASK_ID)
            ?.onEach { task ->
                val pollingData = task.data as? LiveFunModePlayWayPollingData
                if (pollingData != null) {
                    handlePlayWayResponse(LivePlayWayPollingDataTranslator.fromIdl(pollingData.response))
                }
            }
            ?.launchIn(viewModelScope)
    }

    private fun startPolling() {
        if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) return
        if (liveId == 0L) return
        val manager = selectPollingManager(pollType)
        ensurePlayWayTask(manager)
        pollingManager = manager
        startCollectIfIdle()
        LiveRoomLogServiceProvider.playWay.i("liveId: $liveId，开启玩法轮询！")
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
        // Cancelling the collector before the task, and resetting the timestamp, makes the next
        // start accept the first response as new.
        pollingManager?.cancelTasks(PLAY_WAY_TASK_ID)
        resetPollState()
        if (playWayReady.value == true) {
            playWayReady.value = false
        }
        playWayRepository.clearStates()
    }

    private fun updateTargetSeatsSignature(pkInfo: LiveCrossRoomPKInfo?) {
        targetSeatsSignature = pkInfo?.targetSeats?.targetSeatsPollSignature()
    }

    fun startDataPolling(liveId: Long, pollType: Int = POLL_TYPE_DEFAULT) {
        // True only for a non-zero room that stays the same while the type changes; for example,
        // room 42 switching from type 0 to 1 stops and restarts polling so that the other manager
        // is chosen.
        val switchPollType = this.pollType != pollType && this.liveId == liveId && this.liveId != 0L
        this.pollType = pollType
        if (liveId != this.liveId) {
            // A different room clears everything first; clearDataPolling sets liveId to 0, so it
            // is assigned only after that.
            clearDataPolling()
            this.liveId = liveId
        } else if (switchPollType) {
            stopPolling()
        }
        startPolling()
    }

    fun clearDataPolling() {
        stopPolling()
        liveId = 0L
        LiveRoomLogServiceProvider.playWay.i("liveId: $liveId，停止并清理玩法轮询！")
    }

    val playWayReadyLiveData: LiveData<Boolean> = playWayReady

    fun hasPlayWayPolled(): Boolean = playWayReady.value == true

    /**
     * Unregisters from EventBus and stops polling, so no handler or task runs for a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        clearDataPolling()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveNewPkSwitchUpdatedEvent(event: LiveNewPkSwitchUpdatedEvent) {
        if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            stopPolling()
        } else {
            startPolling()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePlayWayPollingEvent(event: LivePlayWayPollingEvent) {
        if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) return
        if (liveId != event.getLiveId()) return
        val timestamp = event.getTimestamp()
        // A timestamp of -1 always forces a poll; any other value must be newer than
        // lastTimestamp. Resetting lastTimestamp to 0 lets the next positive timestamp pass the
        // check in handlePlayWayResponse.
        if (timestamp != -1L && timestamp <= lastTimestamp) return
        lastTimestamp = 0L
        requestImmediatePlayWayPoll()
    }

    fun pausePolling() {
        if (liveId == 0L) return
        pollingManager?.pauseTasks(PLAY_WAY_TASK_ID)
        LiveRoomLogServiceProvider.playWay.i("liveId: $liveId，暂停玩法轮询")
    }

    fun requestImmediatePlayWayPoll() {
        if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) return
        if (liveId == 0L) return
        // Has no effect until startPolling has assigned a manager.
        pollingManager?.triggerTask(PLAY_WAY_TASK_ID)
        LiveRoomLogServiceProvider.playWay.i("liveId: $liveId，立即触发玩法轮询！")
    }

    fun resumePolling() {
        if (liveId == 0L) return
        pollingManager?.resumeTasks(PLAY_WAY_TASK_ID)
        LiveRoomLogServiceProvider.playWay.i("liveId: $liveId，恢复玩法轮询")
    }

    companion object {
        const val POLL_TYPE_DEFAULT = 0

        private const val PLAY_WAY_TASK_ID = "TaskPlayWay"
        private const val PLAY_WAY_POLL_INTERVAL = 5
        private const val LIVE_PLAY_WAY_TYPE_CROSS_ROOM_PK = 2

        /**
         * Returns the instance scoped to the activity behind the given context, so callers in the
         * same activity share one poller.
         */
        fun get(context: Context): LivePlayWayViewModel? {
            return PPViewModelProviders.withActivityOf(context, LivePlayWayViewModel::class.java)
        }
    }
}
