/*
 * Drives an audio preview of a live room on the home screen. setLiveInfo stores a channel and
 * joins it through LiveHomeEngineManager after a 500 ms debounce, and onPause and onResume leave
 * and rejoin it, either when called directly or when an EventBus resume or pause event arrives.
 * Joins and voice changes first pass checkPreviewAllowed, and engine calls run only while the
 * engine mode is 4. voiceOpenLiveData holds the voice choice and controls muting of all remote
 * audio, and speaker lists from EventBus reach the view only while visibleLiveData is true.
 */
package com.zentezo.zalnera.live.livehome.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zentezo.zalnera.live.livehome.engine.LiveHomeEngineManager
import com.zentezo.zalnera.live.livehome.event.LiveHomeLivePreviewMutedAllRemteStreamEvent
import com.zentezo.zalnera.live.livehome.event.LiveHomeLivePreviewSpeakerEvent
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.utils.MultiStateLiveData
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LivePlayerStatusHelp
import com.zalnera.base.ext.asString
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.events.LiveHomeLivePreviewResumeOrPauseEvent
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.dore2.PPDoreEngineManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveHomeLivePreviewViewModel : BaseV2ViewModel() {

    /**
     * Each change of its internal state reaches the listener set in init, which mirrors it into
     * visibleStateData. Its Boolean value gates speaker updates and the voice toast.
     */
    val visibleLiveData = MultiStateLiveData(15)
    /**
     * Holds mapToEngineState of the latest visibleLiveData state; for example, state 7 is stored
     * as 2.
     */
    val visibleStateData = MutableLiveData<Int>()

    /**
     * Starts false, so an initial setVoiceOpen(false) returns at once without touching the engine.
     */
    private val voiceOpenLiveData = MutableLiveData<Boolean>(false)

    // 扬声器列表
    private val speakerListLiveData = MutableLiveData<List<LiveSpeakerStateBean>>()

    /**
     * Only setLiveInfo writes it; it starts at -1 and may become null.
     */
    var liveId: Long? = -1L
        private set
    private var callChannel: CallChannel? = null
    private var liveTitle: String? = null
    private var hotTabId: String = ""
    private var tabName: String = ""

    /**
     * Holds the pending debounced join. A newer joinChannel, leaveChannel and onPause each cancel
     * it, so only the latest channel is entered.
     */
    private var joinJob: Job? = null
    /**
     * Holds the pending delayed resume; onPause cancels it, so a quick pause right after a resume
     * does not lead to a rejoin.
     */
    private var resumeJob: Job? = null

    /**
     * Registering here is paired with the unregister in onCleared, so each instance receives the
     * three subscribed events only while it is alive.
     */
    init {
        EventBus.getDefault().register(this)
        visibleLiveData.setOnStateChangeListener { state ->
            LiveHomeLogServiceProvider.get().livePreviewLog.run {
                if (isLogEnabled()) i("visibleLiveData更新内部状态，当前值state=$state")
            }
            visibleStateData.value = state.mapToEngineState()
        }
    }

    /**
     * Maps state 7 to 2 and states 11, 13 and 14 to 3; every other state, for example 0, becomes
     * -1.
     */
    private fun Int.mapToEngineState(): Int {
        return when (this) {
            7 -> 2
            11, 13, 14 -> 3
            else -> -1
        }
    }

    /**
     * The channel is stored at once, but the join waits 500 ms. A second call within that window
     * cancels the first job, so only the last channel is joined. Exceptions thrown while launching
     * are only logged.
     */
    private fun joinChannel(callChannel: CallChannel?) {
        this.callChannel = callChannel
        runCatching {
            joinJob?.cancel()
            joinJob = viewModelScope.launch {
                delay(500)
                joinChannelWithCheck()
            }
        }.exceptionOrNull()?.let { e ->
            LiveHomeLogServiceProvider.get().livePreviewLog
                .d("joinChannel e=${e.message}")
        }

    }

    /**
     * Returns quietly when no channel is stored, preview is blocked or the engine is not ready.
     * Otherwise, on the IO dispatcher, if needRejoin agrees it exits the current channel, waits
     * 100 ms and enters the stored one; onResume passes checkJoined=false. If the launch itself
     * throws, it enters the channel directly on the calling thread.
     */
    private fun joinChannelWithCheck(checkJoined: Boolean = true) {
        val channel = callChannel ?: return
        if (!checkPreviewAllowed()) return
        runIfEngineReady {
            runCatching {
                viewModelScope.launch(Dispatchers.IO) {
                    LiveHomeEngineManager.run {
                        if (needRejoin(channel, checkJoined)) {
                            exitChannel()
                            delay(100)
                            enterChannel(channel.uidNew, channel, true)
                        }
                    }
                }
            }.onFailure {
                LiveHomeEngineManager.enterChannel(channel.uidNew, channel, true)
            }
        }
    }

    /**
     * Tests the blockers in a fixed order and stops at the first match. When showMsg is true, the
     * matching toast is shown. The last check, an active LivePlayerHelper player with liveId above
     * 0, returns false without a toast.
     */
    private fun checkPreviewAllowed(showMsg: Boolean = false): Boolean {
        if (ZalneRaStateUtils.isInOpenLive()) {
            if (showMsg) ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                R.string.live_live_home_preview_in_open_live.asString
            )
            return false
        }
        if (ZalneRaStateUtils.isInLiveRoom()) {
            if (showMsg) ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                R.string.live_live_home_preview_in_live_room.asString
            )
            return false
        }
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.checkVoiceCalling(false)) {
            if (showMsg) ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                R.string.live_live_home_preview_voice_calling.asString
            )
            return false
        }
        if (ModuleServiceUtil.MusicService.musicModuleService.isPlaying()) {
            if (showMsg) ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                R.string.live_live_home_preview_in_mini_music.asString
            )
            return false
        }

        if (LivePlayerHelper.getInstance().liveId > 0L && LivePlayerHelper.getInstance().isPlaying) {
            return false
        }
        return true
    }

    /**
     * Runs block synchronously only when the engine mode is exactly 4; otherwise it drops the
     * block without notice.
     */
    private fun runIfEngineReady(block: () -> Unit) {
        if (PPDoreEngineManager.getEngineMode() == 4) {
            block()
        }
    }

    /**
     * Does nothing when preview is blocked or the engine is not ready. In that case callChannel is
     * kept, and a later onResume will try to join it again.
     */
    fun leaveChannel() {
        if (!checkPreviewAllowed()) return
        runIfEngineReady {
            LiveHomeEngineManager.exitChannel()
            joinJob?.cancel()
            callChannel = null
        }
    }

    // 回收频道，一般发生在onPause时
    fun onPause() {
        resumeJob?.cancel()
        // Acts only when a channel is stored. Voice is reset to false first, so the
        // setVoiceOpen(true) that onResume may issue is not skipped by its equality check.
        callChannel?.let {
            if (voiceOpenLiveData.value == true) {
                voiceOpenLiveData.value = false
            }
            runIfEngineReady {
                // Any failure from exitChannel is swallowed here.
                kotlin.runCatching {
                    joinJob?.cancel()
                    LiveHomeEngineManager.exitChannel()
                }
            }
        }
    }

    // 恢复频道，一般发生在onResume时
    fun onResume() {
        // The 100 ms delay gives onPause a window to cancel the job. startPreview runs before the
        // join because it switches the engine to mode 4, which runIfEngineReady requires.
        resumeJob = viewModelScope.launch(Dispatchers.Main) {
            delay(100)
            startPreview()
            joinChannelWithCheck(checkJoined = false)
            setVoiceOpen(visibleLiveData.value ?: false)
        }
    }

    private fun startPreview() {
        if (!checkPreviewAllowed()) return
        // Outside a live, the player's liveId is reset to 0, so the final player check in
        // checkPreviewAllowed stops blocking.
        if (!ZalneRaStateUtils.isInLive()) {
            LivePlayerHelper.getInstance().liveId = 0L
        }
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
            // 语音通话时不能预览
            return
        }

        PPDoreEngineManager.switchEngineMode(4)
    }

    /**
     * Stores the id and title and starts the debounced join. Passing a null channel clears the
     * stored one, so later joins return early.
     */
    fun setLiveInfo(liveId: Long?, callChannel: CallChannel?, liveTitle: String? = "") {
        this.liveId = liveId
        this.liveTitle = liveTitle
        joinChannel(callChannel)
    }

    fun setHotTab(hotTabId: String, tabName: String?) {
        this.hotTabId = hotTabId
        this.tabName = tabName ?: ""
    }

    /**
     * A value equal to the current one is ignored. A toast appears only when turning voice on
     * while visibleLiveData is true; any other blocked call is just logged. When the call is
     * allowed, the state is stored before the engine is touched, and remote audio changes only if
     * already in a channel; for example, voiceOpen=true calls muteAllRemoteAudio(false).
     */
    fun setVoiceOpen(voiceOpen: Boolean) {
        if (voiceOpenLiveData.value == voiceOpen) return
        if (checkPreviewAllowed(voiceOpen && visibleLiveData.value == true).not()) {
            LiveHomeLogServiceProvider.get().livePreviewLog.run {
                if (isLogEnabled()) i("setVoiceOpen 被拦截，不允许预览模式设置声音")
            }
            return
        }
        voiceOpenLiveData.value = voiceOpen
        runIfEngineReady {
            LiveHomeEngineManager
                .takeIf { it.isInChannel() }
                ?.muteAllRemoteAudio(!voiceOpen)
        }
        LiveHomeLogServiceProvider.get().livePreviewLog.run {
            if (isLogEnabled()) i("immersive-> setVoiceOpen=$voiceOpen")
        }
    }

    fun getVoiceOpenLiveData(): LiveData<Boolean> = voiceOpenLiveData

    fun getSpeakerList(): LiveData<List<LiveSpeakerStateBean>> = speakerListLiveData

    /**
     * Runs block only when tabId equals the id last passed to setHotTab, which starts empty.
     */
    fun runIfHotTab(tabId: String, block: () -> Unit) {
        if (hotTabId == tabId) {
            block()
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A resume event is skipped while LivePlayerStatusHelp.isLeavePause is true; a pause event is
     * always handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveReviewResumeOrPause(event: LiveHomeLivePreviewResumeOrPauseEvent) {
        if (event.isResume) {
            if (LivePlayerStatusHelp.isLeavePause) return
            onResume()
        } else {
            LiveHomeLogServiceProvider.get().livePreviewLog.d(" livePreview onPause")
            onPause()
        }
    }

    // 接收到扬声器消息，将消息回调发送给V层
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSpeakerInfo(event: LiveHomeLivePreviewSpeakerEvent) {
        // Speaker lists that arrive while not visible, or before the engine is ready, are dropped
        // rather than queued.
        runIfEngineReady {
            if (visibleLiveData.value == true) {
                speakerListLiveData.value = event.speakerList
            }
        }
    }

    // 接收到全部  远端音频禁用通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoteAllStreamEvent(event: LiveHomeLivePreviewMutedAllRemteStreamEvent) {
        // Reapplies the current voice choice, muting all remote audio when voice is off or unset.
        // Unlike setVoiceOpen, it does not check isInChannel first.
        val openVoice = voiceOpenLiveData.value ?: false
        LiveHomeLogServiceProvider.get().livePreviewLog.d("livePreview onRemoteAllStreamEvent ")
        runIfEngineReady {
            LiveHomeEngineManager.muteAllRemoteAudio(!openVoice)
        }
    }

    companion object
}
