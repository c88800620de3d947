/*
 * Runs a muted-or-audible audio preview of a selected live room on the home tab. Selecting a room
 * stores its id and title and schedules a delayed engine join for its channel. Pausing, leaving,
 * refreshing and clearing all cancel that pending join and leave, or briefly leave, through
 * LiveHomeEngineManager. A shared visibility state is observed from init: it drives remote audio
 * muting, and when it is true a toast names the audio scene in use. Speaker lists from EventBus
 * reach speakerLiveData only while that state is true, and joinJob holds the single pending join.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.engine.LiveHomeEngineManager
import com.zentezo.zalnera.live.livehome.event.LiveHomeLivePreviewSpeakerEvent
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeTabVisibleShareRepository
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zalnera.base.ext.getString
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zentezo.zalnera.live.livehome.utils.MultiStateLiveData
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveHomeLivePreviewViewModel(homeTabVisibleRepository: HomeTabVisibleShareRepository) : BaseV2ViewModel() {

    /**
     * Taken from the repository rather than created here; it gates speaker updates in
     * onReceiveSpeakerInfo and, through visibleObserver, remote audio.
     */
    private val visibleState: MultiStateLiveData =
        homeTabVisibleRepository.getVisibleStates()
    private val immersiveOccasionType: MutableLiveData<Int> =
        homeTabVisibleRepository.visibleLiveData
    private val speakerState: MutableLiveData<List<LiveSpeakerStateBean>> = MutableLiveData()

    /**
     * -1L marks that no room is selected; refreshHttpDataBySequence resets it to this value.
     */
    private var selectedLiveId: Long? = -1L
    private var hotTabId = ""
    private var tabName = ""
    private var channel: CallChannel? = null
    private var joinJob: Job? = null
    private var title: String? = null
    /**
     * Kept as a field so onCleared removes the same instance init registered; a fresh lambda would
     * not match.
     */
    private val visibleObserver: Observer<Boolean> = Observer { onAudioSceneChanged(it) }

    val immersiveOccasionTypeLiveData: MutableLiveData<Int>
        get() = immersiveOccasionType

    val speakerLiveData: LiveData<List<LiveSpeakerStateBean>>
        get() = speakerState

    val visibleLiveData: MultiStateLiveData
        get() = visibleState

    /**
     * observeForever is not tied to a lifecycle, so the observer and the EventBus registration
     * stay until onCleared undoes both.
     */
    init {
        EventBus.getDefault().register(this)
        visibleState.observeForever(visibleObserver)
    }

    fun setTabExIdAndName(hotTabId: String, tabName: String?) {
        MethodTracer.i(10031)
        this.hotTabId = hotTabId
        this.tabName = tabName ?: ""
        MethodTracer.o(10031)
    }

    fun getSelectedLiveId(): Long? {
        return selectedLiveId
    }

    /**
     * Runs block only for the tab id stored by setTabExIdAndName.
     */
    fun isHotTab(tabId: String, block: () -> Unit) {
        MethodTracer.i(10032)
        if (hotTabId == tabId) {
            block.invoke()
        }
        MethodTracer.o(10032)
    }

    /**
     * The id and title are stored before the join is scheduled; title defaults to "" but an
     * explicit null is kept.
     */
    fun setSelectedLiveInfo(liveId: Long?, channel: CallChannel?, title: String? = "") {
        MethodTracer.i(10029)
        selectedLiveId = liveId
        this.title = title
        joinChannel(channel)
        MethodTracer.o(10029)
    }

    /**
     * Exceptions from cancel are swallowed, and joinJob is cleared only if cancel returns
     * normally.
     */
    private fun cancelJoin() {
        MethodTracer.i(10035)
        joinJob?.let { job ->
            runCatching {
                job.cancel()
                joinJob = null
            }
        }
        MethodTracer.o(10035)
    }

    /**
     * Debounces joins: each call cancels the pending job and starts one that waits 500 ms, so
     * three selections within 200 ms reach the engine once, with the last channel.
     */
    private fun joinChannel(channel: CallChannel?) {
        MethodTracer.i(10033)
        this.channel = channel
        runCatching {
            joinJob?.cancel()
            joinJob = viewModelScope.launch {
                delay(500)
                // Reads the field, not the parameter, so the join uses whatever channel is stored
                // when the delay ends.
                LiveHomeEngineManager.joinChannel(this@LiveHomeLivePreviewViewModel.channel, visibleLiveData)
            }
        }.fold(
            onSuccess = {

            },
            onFailure = {
                LiveHomeLogServiceProvider.get()
                    .livePreviewLog.d("joinChannel e=${it.message}")
            }
        )
        MethodTracer.o(10033)
    }

    /**
     * The pending join is cancelled first so it cannot fire after leaving; the channel is nulled,
     * so a later onResume passes null to the engine.
     */
    fun leaveChannel() {
        MethodTracer.i(10034)
        cancelJoin()
        LiveHomeEngineManager.leaveChannel2()
        this.channel = null
        MethodTracer.o(10034)

    }

    override fun onCleared() {
        MethodTracer.i(10040)
        super.onCleared()
        leaveChannel()
        EventBus.getDefault().unregister(this)
        visibleState.removeObserver(visibleObserver)
        MethodTracer.o(10040)
    }

    /**
     * Unlike leaveChannel, this keeps the stored channel so onResume can rejoin it.
     */
    fun onPause() {
        MethodTracer.i(10038)
        cancelJoin()
        LiveHomeEngineManager.briefLeave()
        MethodTracer.o(10038)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSpeakerInfo(event: LiveHomeLivePreviewSpeakerEvent) {
        MethodTracer.i(10039)
        // Speakers arriving while hidden are dropped; comparing with true also skips a null state.
        if (visibleState.value == true) {
            val speakerList = event.speakers
            speakerState.value = speakerList
        }
        MethodTracer.o(10039)
    }

    fun onResume() {
        MethodTracer.i(10037)
        joinJob?.cancel()
        // Replaces any pending selection join, then rejoins the stored channel after 100 ms on the
        // main thread.
        joinJob = viewModelScope.launch(Dispatchers.Main) {
            delay(100)
            retryJoinChannel()
        }
        MethodTracer.o(10037)
    }

    /**
     * The hot tab's list came anew from the server: the previewed room may be gone from it, so the
     * preview is left and the next selection starts it again.
     */
    fun refreshHttpDataBySequence() {
        selectedLiveId = -1L
        leaveChannel()
    }

    private fun retryJoinChannel() {
        MethodTracer.i(10043)
        // The player's liveId is reset to 0 only outside the mini state.
        if (!ZalneRaStateUtils.isLiveRoomMiniState()) {
            LivePlayerHelper.getInstance().liveId = 0
        }
        LiveHomeEngineManager.joinChannel(channel, visibleLiveData)
        MethodTracer.o(10043)
    }

    private fun applyVoiceOpen(voiceOpen: Boolean) {
        MethodTracer.i(10036)
        // voiceOpen false mutes all remote audio, true unmutes it.
        LiveHomeEngineManager.muteAllRemoteAudio(!voiceOpen)
        val logger = LiveHomeLogServiceProvider.get()
            .liveImmersiveLog
        if (logger.isLogEnabled()) {
            logger.i("immersive-> setVoiceOpen=${voiceOpen}")
        }
        MethodTracer.o(10036)
    }

    /**
     * With showMsg true, shows a toast for four scene types; the result tells whether the current
     * scene is FeedPreview.
     */
    private fun checkFeedPreviewScene(showMsg: Boolean): Boolean {
        MethodTracer.i(10041)
        if (showMsg) {
            PPAudioSceneManager.sceneLiveData.value?.let {
                val msg = when (it) {
                    PPAudioSceneType.VoiceCall -> getString(R.string.live_live_home_preview_voice_calling)

                    PPAudioSceneType.LiveWatch -> getString(R.string.live_live_home_preview_in_live_room)

                    PPAudioSceneType.LiveAnchor -> getString(R.string.live_live_home_preview_in_open_live)

                    PPAudioSceneType.MusicPlay -> getString(R.string.live_live_home_preview_in_mini_music)

                    else -> null
                }
                msg?.let { m ->
                    ShowUtils.showToast(ApplicationContext.getAppContext(), m)
                }
            }
        }
        val isFeedPreview = PPAudioSceneManager.sceneLiveData.value == PPAudioSceneType.FeedPreview
        MethodTracer.o(10041)
        return isFeedPreview
    }

    /**
     * A true value both shows any scene toast and unmutes; false shows nothing and mutes.
     */
    private fun onAudioSceneChanged(visible: Boolean) {
        MethodTracer.i(10044)
        checkFeedPreviewScene(visible)
        applyVoiceOpen(visible)
        MethodTracer.o(10044)
    }
}
