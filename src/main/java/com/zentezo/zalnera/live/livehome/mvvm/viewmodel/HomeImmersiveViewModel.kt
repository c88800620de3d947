/*
 * Keeps the immersive live home data for one live room at a time and publishes it through
 * LiveData. A FlowPollingManager runs three fetch tasks (main, assist, fun), and a single
 * collector of its taskDataFlow hands each result to handleTaskResult. That method drops any
 * result whose liveId no longer matches the current one. Fun results are merged with the previous
 * emission and with the play-way repository's fun switch, and their KTV state sets the seat
 * styles. Separate preload calls fill two LRU caches and refetch entries older than 30 seconds.
 * The call order is startDataPolling to set the room, pause and resume around visibility, and
 * clearDataPolling or onCleared to reset.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import android.os.SystemClock
import android.text.TextUtils
import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.mvvm.repository.KTVShareRepository
import com.zentezo.zalnera.live.component.roomSeat.seatStyle.SeatStyle
import com.zentezo.zalnera.live.livehome.bean.immersive.BaseLiveHomeData
import com.zentezo.zalnera.live.livehome.bean.immersive.LiveHomeAssistData
import com.zentezo.zalnera.live.livehome.bean.immersive.LiveHomeFunData
import com.zentezo.zalnera.live.livehome.bean.immersive.LiveHomeMainData
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeImmersiveRepository
import com.zentezo.zalnera.live.service.common.manager.FlowPollingManager
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.translator.LiveRoomGameDataTranslate
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomMask.translator.LiveRoomMaskTranslator
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LivePlayWayPollingData
import com.zentezo.zalnera.live.service.roomPk.bean.mergePlayWayState
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomPk.repository.LivePlayWayPollingRepository
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingeStageInfo
import com.zentezo.zalnera.live.service.roomSing.manager.LiveSingSeatManager
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.audio.BaseSceneType
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class HomeImmersiveViewModel(
    private val ktvShareRepository: KTVShareRepository,
    private val playWayRepository: LivePlayWayPollingRepository
) : BaseV2ViewModel() {

    /**
     * The current room; 0 means no room. Polling tasks read it through checkLiveId, and results
     * are dispatched only when their liveId equals it at delivery time.
     */
    @Volatile
    private var liveId = 0L
    /**
     * Per-room LRU caches of at most 25 entries. They are filled by the preload calls and by
     * polling: every assist result is cached, but fun results only when hasFunChanged is true.
     * queryFunData and queryAssistData read them.
     */
    private val mFunDataCaches by lazy { LruCache<Long, LiveHomeFunData>(25) }
    private val mAssistDataCaches by lazy { LruCache<Long, LiveHomeAssistData>(25) }
    /**
     * The coroutine collecting taskDataFlow; startCollectIfIdle keeps at most one of them active.
     */
    private var pollingJob: Job? = null

    private val repository by lazy { HomeImmersiveRepository() }
    /**
     * Hold only the current room's data and are reset to null when clearDataPolling drops a
     * non-zero liveId.
     */
    private val homeMainData = MutableLiveData<LiveHomeMainData>()
    private val homeAssistData = MutableLiveData<LiveHomeAssistData>()
    private val homeFunData = MutableLiveData<LiveHomeFunData>()
    /**
     * Set from the merged play-way state on every accepted play-way update, and set to null on
     * every clear.
     */
    private val crossRoomPKInfoLiveData = MutableLiveData<LiveCrossRoomPKInfo?>()

    /**
     * 预加载fun 数据
     */
    private val preloadFunData = MutableLiveData<LiveHomeFunData>()

    /**
     * 预加载辅助数据
     */
    private val preloadAssistData = MutableLiveData<LiveHomeAssistData>()

    /**
     * Created on first use, which can be startCollectIfIdle, pause, resume or onCleared.
     */
    private val mPollingManager by lazy {
        // reuses the previous round's params while the live id is unchanged
        fun getPollParams(o: Any?): PollParams {
            // Example: extParams holds PollParams(liveId=7, timestamp=500) and the room is still
            // 7, so the same object is returned and the next fetch sends 500. After a switch to
            // room 9, a fresh PollParams(9) starts again from timestamp 0.
            val liveId: Long = checkLiveId()
            return if (o is PollParams && o.liveId == liveId) {
                o
            } else {
                PollParams(liveId = liveId)
            }
        }

        FlowPollingManager(viewModelScope).apply {
            // The main and assist tasks use period 20 and the fun task period 2, so the fun state
            // is polled ten times as often.
            // Each round puts its parsed result in data; the fun task keeps its params in
            // extParams for the next round.
            this.addTask("TaskMain", 20, true) {
                // liveId is read anew each round so a room switch is picked up. The parsed data is
                // tagged with this value, so a round that finishes after a switch is discarded in
                // handleTaskResult.
                val liveId = checkLiveId()
                data = parseMainData(
                    repository.fetchMainRemoteLiveDataSync(liveId, "", System.currentTimeMillis(), 2, 22, 0),
                    liveId
                )
            }
            this.addTask("TaskAssist", 20, true) {
                val liveId = checkLiveId()
                data = parseAssistData(repository.fetchAssistRemoteLiveDataSync(liveId, "", 0), liveId)
            }
            this.addTask("TaskFun", 2, true) {
                // Storing the params back keeps the same object across rounds; parseFunData
                // advances its timestamp in place, and the next round sends the updated value.
                val params = getPollParams(extParams)
                extParams = params
                data = params.run {
                    parseFunData(repository.fetchRequestLiveFunDataSync(liveId, timestamp, performanceId), liveId, this)
                }
            }
        }
    }

    /**
     * Subscribes to play-way polling for the whole life of viewModelScope, not only while a room
     * is polled; dispatchPlayWayPollingData filters by room.
     */
    init {
        this.observePlayWayPollingData()
    }

    /**
     * Launches a new collector when there is none or the previous one has finished or been
     * cancelled. It runs on Main so the LiveData value setters in handleTaskResult run on the main
     * thread.
     */
    private fun startCollectIfIdle() {
        if (pollingJob?.isActive != true) {
            pollingJob = viewModelScope.launch(Dispatchers.Main) {
                mPollingManager.taskDataFlow.collect { taskData ->
                    handleTaskResult(taskData)
                }
            }
        }
    }

    /**
     * Throws CancellationException when no room is set, which coroutine code treats as
     * cancellation rather than failure, so a round with liveId 0 ends without a result.
     */
    private fun checkLiveId(): Long {
        val liveId = this.liveId
        return if (liveId > 0) {
            liveId
        } else {
            throw CancellationException("LiveId must > 0!")
        }
    }

    private fun observePlayWayPollingData() {
        playWayRepository.observePlayWayPollingData(viewModelScope) { pollingData ->
            dispatchPlayWayPollingData(pollingData)
        }
    }

    /**
     * Accepts only updates while a room is set, and only when they are for that room; a null
     * pollingData still passes and is merged with the repository's current fun switch value.
     */
    private fun dispatchPlayWayPollingData(pollingData: LivePlayWayPollingData?) {
        if (this.liveId == 0L) return
        if (pollingData != null && pollingData.liveId != this.liveId) return

        val mergedState = mergePlayWayState(playWayRepository.getFunSwitchFlow().value, pollingData)
        crossRoomPKInfoLiveData.value = mergedState.crossRoomPk

        val mergedFunSwitch = mergedState.funSwitch ?: return
        // Only the fun data already emitted for the current room is patched; it is modified in
        // place and posted again.
        val currentFunData = homeFunData.value?.takeIf { it.liveId == this.liveId } ?: return
        val currentFunSwitch = currentFunData.funSwitch
        // Example: the current funModeType is 3 and the merged value is 5, so the switch is
        // replaced, hasFunChanged is set and observers are notified. If both are 3, nothing is
        // posted.
        if (currentFunSwitch == null || currentFunSwitch.funModeType != mergedFunSwitch.funModeType) {
            currentFunData.funSwitch = mergedFunSwitch
            currentFunData.hasFunChanged = true
            homeFunData.value = currentFunData
        }
    }

    /**
     * A result whose data is not a BaseLiveHomeData, or whose liveId differs from the current one
     * (for example one fetched before a room switch), is only logged and never reaches LiveData.
     */
    private fun handleTaskResult(taskResult: FlowPollingManager.ITaskData) {
        val matchLiveId = liveId
        val isDataMatch = (taskResult.data is BaseLiveHomeData) &&
                (taskResult.data as BaseLiveHomeData).liveId == matchLiveId
        if (isDataMatch) {
            when (taskResult.taskId) {
                "TaskMain" -> {
                    homeMainData.value = (taskResult.data as LiveHomeMainData)
                }

                "TaskAssist" -> {
                    // Caching here lets queryAssistData return polled assist data as well as
                    // preloaded data.
                    mAssistDataCaches.put(
                        (taskResult.data as LiveHomeAssistData).liveId,
                        taskResult.data as LiveHomeAssistData
                    )
                    homeAssistData.value = taskResult.data as LiveHomeAssistData
                }

                "TaskFun" -> {
                    val newFunData = taskResult.data as LiveHomeFunData
                    // parseFunData fills these fields only when the poll timestamp advanced; on
                    // unchanged rounds they are copied from the last emission so observers do not
                    // see them blank. callChannel, pKInfo and singeStageInfo come from each
                    // response regardless.
                    if (!newFunData.hasFunChanged) {
                        homeFunData.value?.let {
                            newFunData.seats = it.seats
                            newFunData.maskInfoBean = it.maskInfoBean
                            newFunData.voiceType = it.voiceType
                            newFunData.miniGameInfo = it.miniGameInfo
                            newFunData.modeType = it.modeType
                            newFunData.ktvInfos = it.ktvInfos
                        }
                    } else {
                        // Only fun data that carries new content replaces the cached entry.
                        mFunDataCaches.put(newFunData.liveId, newFunData)
                    }
                    val polledFunSwitch = newFunData.funSwitch
                    // A changed poll first pushes its own switch to the repository and then takes
                    // the merged result, falling back to the polled switch. An unchanged poll
                    // takes the merged switch or keeps the previously emitted one.
                    if (newFunData.hasFunChanged) {
                        playWayRepository.setFunSwitch(polledFunSwitch, newFunData.liveId)
                        newFunData.funSwitch = playWayRepository.getMergedFunSwitch() ?: polledFunSwitch
                    } else {
                        newFunData.funSwitch = playWayRepository.getMergedFunSwitch()
                            ?: homeFunData.value?.funSwitch
                    }
                    // Runs before the emit so observers receive seats that already have their
                    // styles set.
                    updateKtvShareState(newFunData)
                    homeFunData.value = newFunData
                }
            }
            LiveHomeLogServiceProvider.get().liveImmersiveLog.let {
                if (ApplicationUtils.enabled && it.isLogEnabled()) {
                    it.d("收到轮询的数据-> task=${taskResult.taskId}，liveId=$matchLiveId")
                }
            }
        } else {
            LiveHomeLogServiceProvider.get().liveImmersiveLog.let {
                if (ApplicationUtils.enabled && it.isLogEnabled()) {
                    it.d("pollLiveId=$matchLiveId 出现不一致，不处理分发")
                }
            }

        }

    }

    /**
     * With an empty sing list, each seat gets a style from its index. Otherwise, example: two
     * singers among eight seats gives those two styleForSingerCount(2) and the other six
     * CHORUS_BOTTOM.
     */
    private fun applySingSeatStyles(funData: LiveHomeFunData, ktvPlayState: KTVPlayStateBean) {
        val singUserIds = ktvPlayState.singList.map { it.userId }
        if (singUserIds.isEmpty()) {
            funData.seats.forEachIndexed { index, seat ->
                seat.seatStyle = LiveSingSeatManager.styleForIndex(index)
            }
            return
        }

        val singUserIdSet = singUserIds.toSet()
        val singerStyle = LiveSingSeatManager.styleForSingerCount(singUserIds.size)
        funData.seats.forEach { seat ->
            seat.seatStyle = if (singUserIdSet.contains(seat.userId)) {
                singerStyle
            } else {
                SeatStyle.CHORUS_BOTTOM
            }
        }
    }

    /**
     * 开始数据轮询
     */
    fun startDataPolling(liveId: Long) {
        // Calling again with the same id keeps all state and only restarts the collector if it is
        // idle; a different id clears the old room's data first.
        if (liveId != this.liveId) {
            clearDataPolling()
            this.liveId = liveId
        }
        startCollectIfIdle()
    }

    /**
     * 清理polling 数据
     */
    fun clearDataPolling() {
        // Stops only the collector; the manager's tasks are cancelled only in onCleared.
        pollingJob?.cancel()
        pollingJob = null
        crossRoomPKInfoLiveData.value = null
        // Nulls are posted only when a room was set, so repeated clears do not notify observers
        // again.
        if (liveId != 0L) {
            liveId = 0L
            homeMainData.value = null
            homeAssistData.value = null
            homeFunData.value = null
        }
    }

    /**
     * 预加载数据
     */
    fun fetchPreloadFunData(liveId: Long) {
        val tempData = queryFunData(liveId)
        // Fetches when nothing is cached or the entry is more than 30 000 ms old on the
        // elapsedRealtime clock. Example: cached at 100 000 and now 131 000 gives 31 000 > 30 000,
        // so a refetch runs.
        if (tempData == null || SystemClock.elapsedRealtime() - tempData.resTimestamp > 30 * 1000L) {
            // A null request or a null response leaves the cache and LiveData untouched, and
            // errors are ignored.
            fetch(repository.fetchRequestLiveFunData(liveId, 0L, "") ?: return, {
                // Without PollParams the timestamp is compared with 0, so any positive timestamp
                // counts as changed and fills the full fun data.
                val data = parseFunData(it?.build() ?: return@fetch, liveId)
                mFunDataCaches.put(liveId, data)
                preloadFunData.value = data
            }, { })
        }
    }

    /**
     * 预加载数据
     */
    fun fetchPreloadAssistData(liveId: Long) {
        val tempData = queryAssistData(liveId)
        if (tempData == null || SystemClock.elapsedRealtime() - tempData.resTimestamp > 30 * 1000L) {
            // Same rule as fetchPreloadFunData: a null request or response leaves everything
            // unchanged.
            fetch(repository.fetchAssistRemoteLiveData(liveId, "", 0) ?: return, {
                val data = parseAssistData(it?.build() ?: return@fetch, liveId)
                mAssistDataCaches.put(liveId, data)
                preloadAssistData.value = data
            }, { })
        }
    }

    /**
     * Cancels the polling tasks, then resets the collector and all data.
     */
    override fun onCleared() {
        super.onCleared()
        mPollingManager.cancelTasks()
        clearDataPolling()
    }

    /**
     * 暂停轮询
     */
    fun pause() {
        // Delegates to the manager only; the collector stays active and resumes receiving once
        // tasks resume.
        mPollingManager.pauseTasks()
    }

    /**
     * 恢复轮询
     */
    fun resume() {
        mPollingManager.resumeTasks()
    }

    fun getHomeMainData(): LiveData<LiveHomeMainData> {
        return homeMainData
    }

    fun getCrossRoomPKInfoLiveData(): LiveData<LiveCrossRoomPKInfo?> {
        return crossRoomPKInfoLiveData
    }

    fun getHomeAssistData(): LiveData<LiveHomeAssistData> {
        return homeAssistData
    }

    fun getHomeFunData(): LiveData<LiveHomeFunData> {
        return homeFunData
    }

    fun getPreloadFunData(): LiveData<LiveHomeFunData> {
        return preloadFunData
    }

    fun getPreloadAssistData(): LiveData<LiveHomeAssistData> {
        return preloadAssistData
    }

    /**
     * May return preloaded or polled data; callers can judge its age from resTimestamp.
     */
    fun queryFunData(liveId: Long): LiveHomeFunData? {
        return mFunDataCaches[liveId]
    }

    fun queryAssistData(liveId: Long): LiveHomeAssistData? {
        return mAssistDataCaches[liveId]
    }

    /**
     * 解析main 数据: the mode, the room's text as its topic and the user's plus info.
     */
    private fun parseMainData(
        build: LZLiveBusinessPtlbuf.ResponseLiveMainData,
        liveId: Long
    ): LiveHomeMainData {
        // modeType and userPlus are null when the response lacks them, and topic is empty when the
        // text is missing.
        return LiveHomeMainData(
            liveId = liveId,
            rCode = build.rcode,
            modeType = if (build.hasLiveModeId()) LiveModeType.parseValue(build.liveModeId) else null,
            topic = build.myLive?.live?.text.orEmpty(),
            userPlus = if (build.hasUserPlus()) build.userPlus?.let { UserPlus.copyFrom(it) } else null
        )
    }

    /**
     * 解析assist 数据
     */
    private fun parseAssistData(
        build: LZLiveBusinessPtlbuf.ResponseLiveAssistData,
        liveId: Long
    ): LiveHomeAssistData {
        // Background priority is: an effect with a non-empty svgaUrl, else a non-empty pag, else
        // the picture. resTimestamp is stamped for the preload age check.
        return LiveHomeAssistData(
            liveId = liveId,
            roomBgInfo = if (build.hasLiveBackground()) {
                build.liveBackground?.let { background ->
                    if (background.hasBackgroudEffect() && !TextUtils.isEmpty(background.backgroudEffect?.svgaUrl)) {
                        CommonEffectInfo.copyFrom(background.backgroudEffect)
                    } else if (background.hasBackgroudPag() && !TextUtils.isEmpty(background.backgroudPag)) {
                        CommonEffectInfo.copyFromPag(background.backgroudPag)
                    } else {
                        CommonEffectInfo.copyFrom(background.backgroudPic)
                    }
                }

            } else null,
            funSwitch = build.takeIf { it.hasLiveFunSwitch() }?.liveFunSwitch?.run { LiveFunSwitch.from(this) }
        ).apply { resTimestamp = SystemClock.elapsedRealtime() }
    }

    /**
     * 解析FUN 数据
     */
    private fun parseFunData(
        build: LZLiveBusinessPtlbuf.ResponseLiveFunModePolling,
        liveId: Long,
        params: PollParams? = null
    ): LiveHomeFunData {
        // These base fields are set on every round; pK info is taken only when the cross-room PK
        // switch is off.
        val newFunData = LiveHomeFunData(
            liveId = liveId,
            callChannel = if (build.hasCallChannel() && build.callChannel != null) {
                CallChannel(build.callChannel)
            } else {
                null
            },
            pKInfo = if (build.hasPkInfos() && !LiveCrossRoomPKManager.isPkSwitchEnabled()) {
                build.pkInfos?.let { pkInfos ->
                    LivePKInfo.parsePbPkInfo(pkInfos)
                }
            } else null,
            singeStageInfo = build.singStageInfo?.let {
                LiveSingeStageInfo.parseFrom(it)
            }
        )
        // The remaining fields are filled only when the unzipped fun data parses and its timestamp
        // is newer than the last one seen.
        LiveGeneralData.getUnGzipData(build.liveFunData)?.data?.toByteArray()?.let { gzipData ->
            if (build.hasLiveFunData()) {
                val pollData = LZModelsPtlbuf.liveFunData.parseFrom(gzipData)
                // Example: params.timestamp 1000 and a poll timestamp of 1000 leaves only the base
                // fields and hasFunChanged false; a poll timestamp of 1200 advances params to 1200
                // and marks the data changed.
                if (pollData != null && pollData.timestamp > (params?.timestamp ?: 0L)) {
                    params?.timestamp = pollData.timestamp
                    newFunData.resTimestamp = SystemClock.elapsedRealtime()
                    newFunData.hasFunChanged = true
                    if (pollData.hasMaskInfo()) {
                        val maskInfoBean = pollData.maskInfo?.let {
                            val maskInfoBean = LiveRoomMaskTranslator.translate(it)
                            if (maskInfoBean != null) {
                                pollData.seatsList?.let { list ->
                                    LiveMaskPlayWayManager.updateImmersiveMicInfos(
                                        liveId,
                                        list,
                                        maskInfoBean
                                    )
                                }
                            }
                            maskInfoBean
                        }
                        newFunData.maskInfoBean = maskInfoBean
                    } else {
                        // When the mask info is absent, the room's immersive mic infos are removed
                        // from the mask manager.
                        LiveMaskPlayWayManager.removeImmersiveMicInfos(liveId)
                    }

                    // Seats that the translator returns null for are skipped.
                    newFunData.seats = pollData.seatsList?.mapNotNull {
                        LiveFunSeatDataTranslate.fromProto(it)
                    } ?: emptyList()
                    newFunData.voiceType = pollData.njData?.voiceType
                    if (pollData.hasSmallGameInfo()) {
                        val miniGameInfo = pollData.smallGameInfo?.let {
                            newFunData.gameStatusByServer = it.gameStatus
                            LiveRoomGameDataTranslate.parseSmallGame(it) as LiveMiniGameInfo
                        }
                        newFunData.miniGameInfo = miniGameInfo
                    }

                    if (pollData.hasFunSwitch()) {
                        newFunData.funSwitch = pollData.funSwitch?.run {
                            LiveFunSwitch.from(this)?.apply {
                                // funModeType 8 is reset to 0 unless the parsed mini game is a
                                // werewolf game; this uses miniGameInfo, which must be set above
                                // first.
                                if (isFunMode && funModeType == 8 && newFunData.miniGameInfo?.isWerewolfGame() != true) {
                                    funModeType = 0
                                }
                            }
                        }
                    }

                    if (pollData.hasLiveModelId()) {
                        newFunData.modeType = LiveModeType.parseValue(pollData.liveModelId)
                    }

                    if (pollData.hasKtvInfo()) {
                        newFunData.ktvInfos = KTVPlayStateBean.from(
                            pollData.ktvInfo,
                            pollData.liveId
                        )
                    }

                    // The scene is media only in Sing mode and entertainment otherwise, and it
                    // applies only when a call channel exists.
                    newFunData.callChannel?.scene =
                        if (pollData.liveModelId == LiveModeType.Sing.value) BaseSceneType.media else BaseSceneType.entertainment
                }
            }
        }
        return newFunData
    }

    /**
     * Writes the KTV state, possibly null, to the shared "share_ktv_info" LiveData. CHORUS mode
     * sets the sing seat styles; any other mode resets every seat to NORMAL.
     */
    private fun updateKtvShareState(newFunData: LiveHomeFunData) {
        // 更新ktv 数据
        ktvShareRepository.getLiveData<KTVPlayStateBean?>("share_ktv_info").value = newFunData.ktvInfos
        if (newFunData.ktvInfos?.singType == "CHORUS") {
            newFunData.ktvInfos?.let {
                applySingSeatStyles(newFunData, it)
            }
        } else {
            newFunData.seats.forEach { it.seatStyle = SeatStyle.NORMAL }
        }
    }

    /**
     * Per-room state carried between fun polling rounds; timestamp only moves forward, because
     * parseFunData writes it only when the new value is greater.
     */
    private data class PollParams(
        val liveId: Long,
        var performanceId: String = "",
        var timestamp: Long = 0L
    )

    companion object
}
