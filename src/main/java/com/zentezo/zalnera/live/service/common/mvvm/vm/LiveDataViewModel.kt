/*
 * Runs two polling loops in viewModelScope and turns their answers into LiveData, one-shot events
 * and calls on the room's singletons. updateLiveData should set the ids and flag before
 * startMainDataSubscribe, since every request reads them. The first main answer that passes the
 * close and shown-live checks starts the assist loop and the listener duration task. stopAll or
 * onCleared cancels both loops and re-arms those first-answer steps.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveListenerDurationTask
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager
import com.zentezo.zalnera.live.service.common.mvvm.respository.LiveAssistDataRepository
import com.zentezo.zalnera.live.service.common.mvvm.respository.LiveMainDataRepository
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zentezo.zalnera.live.service.roomChat.manager.LiveChatGameGuideManager
import com.zentezo.zalnera.live.service.roomFloat.LiveFloatScreenComponent
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The studio screen's room data: polls the main data (the host, the room's time and state) and,
 * after the first main answer, the assist data (the listener counts, the program card), each at
 * the interval its last answer gave (seconds).
 */
class LiveDataViewModel : BaseV2ViewModel() {

    /**
     * Events that must reach the screen once, rather than be replayed to a new observer the way
     * LiveData replays its last value.
     */
    sealed class LiveOneShotEvent {
        object LiveRoomClose : LiveOneShotEvent()
        object HideGuide : LiveOneShotEvent()
        data class ShouldCloseUpdate(val shouldClose: Boolean, val prompt: LZModelsPtlbuf.Prompt?) : LiveOneShotEvent()
        data class UpdateStatus(val status: Int) : LiveOneShotEvent()
        data class UpdateFirstFunMode(val firstFunMode: Boolean) : LiveOneShotEvent()
    }

    data class LiveTimeAndStatusState(val time: Long, val status: Int)

    data class LiveBgState(val url: String?, val effectInfo: CommonEffectInfo?, val color: Long, val isDefault: Boolean)

    data class PersonNumState(val currentNum: Long, val totalNum: Long, val peakNum: Long)

    private val mainRepository by lazy(MainRepositoryInitializer)
    private val assistRepository by lazy(AssistRepositoryInitializer)

    /**
     * No replay: an event emitted while nothing collects is lost; the extra buffer of 8 lets emit
     * return without waiting on slow collectors until 8 events are pending.
     */
    val mutableOneShotEvents = MutableSharedFlow<LiveOneShotEvent>(extraBufferCapacity = 8)

    private val userPlus = MutableLiveData<UserPlus>()
    private val liveTimeAndStatus = MutableLiveData<LiveTimeAndStatusState>()
    private val myLive = MutableLiveData<MyLive>()
    private val showPkBtn = MutableLiveData<Boolean>()
    private val liveBg = MutableLiveData<LiveBgState>()
    private val lizhiRank = MutableLiveData<LiveRankInfo>()
    private val allStarPlanEntrance = MutableLiveData<LiveAllStarPlanEntrance?>()
    private val programPreview = MutableLiveData<PPProgramBean?>()
    private val heartBeatProtectEntrance = MutableLiveData<LiveHeartBeatProtectEntrance?>()
    private val miniDanmu = MutableLiveData<Boolean>()
    private val personNum = MutableLiveData<PersonNumState>()
    private val liveTopSystemDesc = MutableLiveData<String>()

    val userPlusLiveData: LiveData<UserPlus> get() = userPlus
    val liveTimeAndStatusLiveData: LiveData<LiveTimeAndStatusState> get() = liveTimeAndStatus
    val myLiveLiveData: LiveData<MyLive> get() = myLive
    val showPkBtnLiveData: LiveData<Boolean> get() = showPkBtn
    val liveBgLiveData: LiveData<LiveBgState> get() = liveBg
    val lizhiRankLiveData: LiveData<LiveRankInfo> get() = lizhiRank
    val allStarPlanEntranceLiveData: LiveData<LiveAllStarPlanEntrance?> get() = allStarPlanEntrance
    val programPreviewLiveData: LiveData<PPProgramBean?> get() = programPreview
    val heartBeatProtectEntranceLiveData: LiveData<LiveHeartBeatProtectEntrance?> get() = heartBeatProtectEntrance
    val miniDanmuLiveData: LiveData<Boolean> get() = miniDanmu
    val personNumLiveData: LiveData<PersonNumState> get() = personNum
    val liveTopSystemDescLiveData: LiveData<String> get() = liveTopSystemDesc

    /**
     * Room parameters from updateLiveData; the loops read them on every round, so a later update
     * takes effect on the next request.
     */
    private var entryTime = 0L
    private var liveId = 0L
    private var hostUserId = 0L
    private var flag = 0
    /**
     * Taken from assist answers and sent back with every following assist request.
     */
    private var performanceId = ""
    /**
     * Seconds between rounds, each replaced by the request interval of its own loop's latest
     * answer that carries one.
     */
    private var mainInterval = DEFAULT_INTERVAL
    private var assistInterval = DEFAULT_INTERVAL
    private var mainFirstRequest = true
    private var assistPaused = false
    private var liveModeId = 0
    private var listeners = 0L
    private var totalListeners = 0L
    private var totalVips = 0L
    private var mainJob: Job? = null
    private var assistJob: Job? = null

    /** The main poll's interval (seconds), which the mini player's polling takes on. */
    val syncJobPeriod: Long get() = mainInterval

    fun updateLiveData(entryTime: Long, liveId: Long, hostUserId: Long, flag: Int) {
        this.entryTime = entryTime
        this.liveId = liveId
        this.hostUserId = hostUserId
        this.flag = flag
    }

    /**
     * The collection runs in the owner's lifecycleScope, so it lasts until the owner is destroyed,
     * including while stopped; each call adds one more collector.
     */
    fun collectOneShotEvents(owner: LifecycleOwner, block: (LiveOneShotEvent) -> Unit) {
        val collector = OneShotEventCollector(block)
        owner.lifecycleScope.launch { mutableOneShotEvents.collect { collector(it) } }
    }

    /**
     * Rounds never overlap: each joins its fetch before sleeping mainInterval seconds, e.g.
     * interval 5 sleeps 5 * 1000 = 5000 ms; a restart cancels the old loop and returns to 20
     * seconds until an answer says otherwise.
     */
    fun startMainDataSubscribe() {
        mainJob?.cancel()
        mainInterval = DEFAULT_INTERVAL
        mainJob = viewModelScope.launch {
            while (isActive) {
                fetch(mainRepository.fetchLiveMainData(liveId, null, entryTime, flag), { handleMainData(it.build()) }).join()
                delay(mainInterval * 1000)
            }
        }
    }

    /**
     * Called only from handleMainData on a first answer; cancelling the old job first keeps a
     * single assist loop.
     */
    private fun startAssistPolling() {
        assistJob?.cancel()
        assistJob = viewModelScope.launch {
            while (isActive) {
                // While paused the loop still wakes every assistInterval seconds but skips the
                // request, so a resume takes effect at the next wake, up to one interval later.
                if (!assistPaused) {
                    fetch(assistRepository.fetchLiveAssistData(liveId, performanceId, ASSIST_FLAG), { handleAssistData(it.build()) }).join()
                }
                delay(assistInterval * 1000)
            }
        }
    }

    fun pauseAssistPolling() {
        assistPaused = true
    }

    fun resumeAssistPolling() {
        assistPaused = false
    }

    /**
     * Re-arming mainFirstRequest makes the next passing main answer restart assist polling and the
     * duration task; assistInterval and the cached counts stay as they were.
     */
    fun stopAll() {
        mainJob?.cancel()
        assistJob?.cancel()
        mainJob = null
        assistJob = null
        mainFirstRequest = true
    }

    /** Tells the server that the host leaves the room (the main data request with flag 0). */
    fun requestOfflineNotification() {
        // Passes entry time 0 and flag 0, runs apart from the polling loop, and hands the outcome
        // to the success and failure blocks.
        fetch(mainRepository.fetchLiveMainData(liveId, null, 0, 0),
            { RequestOfflineNotificationSuccess()(this, it) },
            { RequestOfflineNotificationFailure()(this, it) })
    }

    /**
     * Matches this view model's liveId against the player's live id or JockeyLiveManager's
     * anchorId; both handlers drop answers when neither matches.
     */
    private fun isShownLive(): Boolean =
        LivePlayerHelper.getInstance().liveId == liveId || JockeyLiveManager.getInstance().anchorId == liveId

    /**
     * Order matters: rcode 1 or 2 closes the room and stops, an answer for a live not shown is
     * ignored, and a true shouldClose stops after its event; all three return before
     * mainFirstRequest is cleared, so the first-answer steps wait for an answer that passes.
     */
    private suspend fun handleMainData(data: LZLiveBusinessPtlbuf.ResponseLiveMainData) {
        val rCode = data.rcode
        if (rCode == 1 || rCode == 2) {
            Logz.w("responseLiveData live room will be close, rCode=%d", rCode)
            mutableOneShotEvents.emit(LiveOneShotEvent.LiveRoomClose)
            return
        }
        if (!isShownLive()) return
        if (data.hasShouldClose()) {
            mutableOneShotEvents.emit(LiveOneShotEvent.ShouldCloseUpdate(data.shouldClose, data.prompt))
            if (data.shouldClose) return
        }
        if (mainFirstRequest) startAssistPolling()
        val plus = if (data.hasUserPlus()) {
            // Only an answer carrying UserPlus runs UpdateMainCacheBlock and copies the host from
            // it; otherwise the copy stored for hostUserId is used, and with neither nothing about
            // the host is posted.
            UpdateMainCacheBlock(data)(viewModelScope)
            UserPlus.copyFrom(data.userPlus)
        } else {
            UserPlusStorage.getInstance().getUserPlus(hostUserId)
        }
        if (plus != null) {
            userPlus.value = plus
            LivePlayerHelper.getInstance().setHostId(plus.radioId)
            plus.user?.let {
                LivePlayerHelper.getInstance().setOnlineCount(it.userId)
                LivePlayerHelper.getInstance().setHostUser(plus)
                hostUserId = it.userId
            }
        }
        if (data.hasTime()) {
            LivePlayerHelper.getInstance().setMaxSeats(Math.abs(data.time))
            val live = data.myLive?.live
            // The time and status are posted together only when the answer has a time and a live
            // with a state.
            if (live != null && live.hasState()) {
                liveTimeAndStatus.value = LiveTimeAndStatusState(data.time, live.state)
            }
        }
        // An interval of 0 would make the next round start without waiting.
        if (data.hasRequestInterval()) mainInterval = data.requestInterval.toLong()
        val live = LiveCache.getInstance().getLive(liveId)
        // Bit 0 of flag suppresses this event: flag 2 emits the cached live's state, flag 3 does
        // not; the state comes from LiveCache, not from this answer.
        if (live != null && (flag and 1) == 0) {
            mutableOneShotEvents.emit(LiveOneShotEvent.UpdateStatus(live.state))
        }
        if (data.hasMyLive()) myLive.value = MyLive(data.myLive)
        val showPk = data.hasShowPKBtn() && data.showPKBtn
        LivePKHelper.setPkButtonEnabled(showPk)
        showPkBtn.value = showPk
        LiveSharePreferencesUtil.setShowUserCard(data.showUserInfoFlag)
        if (data.hasMyEnterNotice()) {
            LiveFloatScreenComponent.handleEnterLiveRoomNotice(data.myEnterNotice, liveId) { hide ->
                if (hide) viewModelScope.launch { DispatchMainDataHideGuide(this@LiveDataViewModel)(this) }
            }
        }
        // The mode manager hears only changes; since liveModeId starts at 0, a first answer with
        // mode 0 is not passed on.
        if (data.hasLiveModeId() && liveModeId != data.liveModeId) {
            liveModeId = data.liveModeId
            LiveModeManager.updateMode(liveModeId)
        }
        if (mainFirstRequest) LiveListenerDurationTask.startTask()
        mainFirstRequest = false
    }

    /**
     * Counts missing from an answer keep their last value: after 30 current and 100 total, an
     * answer with only 40 current posts 40, 100 and the previous vip count.
     */
    private fun handleAssistData(data: LZLiveBusinessPtlbuf.ResponseLiveAssistData) {
        if (!isShownLive()) return
        if (data.hasListeners()) {
            listeners = data.listeners
            LivePlayerHelper.getInstance().setStartTime(listeners)
        }
        if (data.hasTotalListeners()) {
            totalListeners = data.totalListeners
            LivePlayerHelper.getInstance().setWatchCount(totalListeners)
        }
        if (data.hasTotalVips()) totalVips = data.totalVips
        personNum.value = PersonNumState(listeners, totalListeners, totalVips)
        if (data.hasPerformanceId()) performanceId = data.performanceId
        if (data.hasRequestInterval()) assistInterval = data.requestInterval.toLong()
        allStarPlanEntrance.value = null
        // A missing program card clears the preview rather than keeping the last one.
        programPreview.value = if (data.hasProgramCard()) PPProgramBean.copyFrom(data.programCard) else null
        heartBeatProtectEntrance.value = null
        LiveChatGameGuideManager.get().setOfficialLive(data.officialLive)
        liveBg.value = LiveBgState("", null, 0, false)
        miniDanmu.value = data.hasBanMode() && data.banMode
        liveTopSystemDesc.value = data.liveTopSystemDesc
    }

    /**
     * viewModelScope cancels the jobs on clearing anyway; stopAll also nulls them and re-arms
     * mainFirstRequest.
     */
    override fun onCleared() {
        super.onCleared()
        stopAll()
    }

    companion object {
        private const val DEFAULT_INTERVAL = 20L
        private const val ASSIST_FLAG = 79
    }
}
