/*
 * Coordinates one round-PK scene for a page. enterRoundScene registers a ROUND scene with
 * DolphinEngine, fetches its controller, attaches one shared callback and calls enter;
 * exitRoundScene undoes this with removeCallback, leave and unregister, then clears the stored id,
 * controller and lyric key. Each SDK callback is pushed into a one-shot SharedFlow that pages read
 * through collectUIEvent, and some callbacks also update the roundData, teamA and teamB LiveData
 * or the PPDolphinManager flags. Commands go through runWithController, which logs a missing
 * controller or a thrown error instead of propagating it. Enter, exit and release are synchronized
 * on the instance, and onCleared calls release.
 */
package com.zalnera.dolphin.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricData
import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchLineData
import com.zentezo.bizarch.dolphin.core.DolphinEngine
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLineScore
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zalnera.common.log.IBasicLogContract
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.dolphin.R
import com.zalnera.dolphin.log.PPDolphinLogServiceProvider
import com.zalnera.dolphin.manager.PPDolphinManager
import com.zalnera.dolphin.mapper.PPDolphinRoundInteractionMapper
import com.zalnera.dolphin.mvvm.flow.PPDolphinRoundUiEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * PK 玩法相关的 Round 场景协调层。这里只负责：
 * 1. `register/enter/addCallback`
 * 2. `remove/leave/unregister`
 * 3. 将 `DolphinEngine` 的 SDK 对象转换为 UI state
 * 4. 向页面暴露意图方法与一次性 UI 事件
 */
class PPDolphinRoundPKViewModel : BaseV2ViewModel() {

    /**
     * 只持有协议对象，
     * 实例统一通过 `DolphinEngine.getSceneInstance()` 获取。
     */
    @Volatile
    var roundController: DolphinRoundControllerProtocol? = null
        private set

    /**
     * one-shot 事件流，缓冲满时丢弃最旧的事件。
     */
    private val uiEventFlow = MutableSharedFlow<PPDolphinRoundUiEvent>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * 当前注册的 round 场景实例 id，未注册时为空。
     */
    @Volatile
    private var sceneInstanceId = ""

    /**
     * 回调对象只创建一次，保证 add/removeCallback 使用同一实例。
     */
    private val roundCallbackLazy = lazy {
        // Every override logs and emits a matching event, except the pitch and progress ones,
        // which only emit. onRoundStatusChanged and onTeamMembersChanged also set
        // MutableLiveData.value, which must run on the main thread, so these callbacks must be
        // delivered there.
        object : DolphinRoundCallback {
            override fun onEnterConditionNotMet(sceneInstanceId: String) {
                logger.i("onEnterConditionNotMet sceneInstanceId=$sceneInstanceId")
                emitUiEvent(PPDolphinRoundUiEvent.EnterConditionNotMet(sceneInstanceId))
            }
            override fun onGrabFailed(sceneInstanceId: String) {
                // The status was stored by the last onRoundStatusChanged and is null before any
                // status arrives.
                val roundStatus = roundData.value?.status
                logger.i("onGrabFailed sceneInstanceId=$sceneInstanceId round status = $roundStatus")
                emitUiEvent(PPDolphinRoundUiEvent.GrabFailed(sceneInstanceId))
                // RESPOND_RESULT or RESPOND_COUNT shows the respond-failed toast; any other
                // status, including null, shows the grab-failed toast.
                if (roundStatus == DolphinRoundStatus.RESPOND_RESULT || roundStatus == DolphinRoundStatus.RESPOND_COUNT) {
                    ShowUtils.showAppToastRes(R.string.dolphin_round_pk_respond_failed)
                } else {
                    ShowUtils.showAppToastRes(R.string.dolphin_round_pk_grab_failed)
                }
            }
            override fun onLineScore(sceneInstanceId: String, score: DolphinRoundLineScore) {
                logger.d("onLineScore sceneInstanceId=$sceneInstanceId lineScore=${score.lineScore} totalScore=${score.totalScore}")
                emitUiEvent(PPDolphinRoundUiEvent.LineScore(sceneInstanceId, score))
            }

            override fun onMicMutedWhileSinging(sceneInstanceId: String) {
                logger.i("onMicMutedWhileSinging sceneInstanceId=$sceneInstanceId")
                emitUiEvent(PPDolphinRoundUiEvent.MicMutedWhileSinging(sceneInstanceId))
            }

            override fun onMusicError(
                sceneInstanceId: String,
                error: DolphinRoundMusicError
            ) {
                logger.e("onMusicError sceneInstanceId=$sceneInstanceId code=${error.code} msg=${error.message}")
                emitUiEvent(PPDolphinRoundUiEvent.MusicError(sceneInstanceId, error))
            }

            /**
             * Pitch and progress events are emitted without logging. Because the buffer holds 64
             * events and drops the oldest, a burst of these can push out earlier events that a
             * slow collector has not yet taken.
             */
            override fun onPitchValue(sceneInstanceId: String, progress: Long, pitchValue: Int) {
                emitUiEvent(
                    PPDolphinRoundUiEvent.PitchValue(
                        sceneInstanceId = sceneInstanceId,
                        progress = progress,
                        pitchValue = pitchValue
                    )
                )
            }

            override fun onPlayProgress(sceneInstanceId: String, progress: Long) {
                emitUiEvent(PPDolphinRoundUiEvent.PlayProgress(sceneInstanceId, progress))
            }

            override fun onPopularityScoreUpdated(sceneInstanceId: String, score: Int) {
                logger.i("onPopularityScoreUpdated sceneInstanceId=$sceneInstanceId score=$score")
                emitUiEvent(
                    PPDolphinRoundUiEvent.PopularityScoreUpdated(
                        sceneInstanceId = sceneInstanceId,
                        score = score
                    )
                )
            }

            override fun onRoleChanged(sceneInstanceId: String, role: DolphinRoundRole) {
                super.onRoleChanged(sceneInstanceId, role)
                logger.e("onRoleChanged sceneInstanceId=$sceneInstanceId role=$role")
                emitUiEvent(
                    PPDolphinRoundUiEvent.RoleChanged(
                        sceneInstanceId = sceneInstanceId,
                        role = role
                    )
                )
            }

            override fun onRoundStatusChanged(
                sceneInstanceId: String,
                roundData: DolphinRoundModel
            ) {
                logger.d("onRoundStatusChanged sceneInstanceId=$sceneInstanceId roundStatus=${roundData.status}")
                // The active flag is recomputed from the controller on every status change and is
                // false when no controller is held.
                PPDolphinManager.setActive(roundController?.isSinging() ?: false)
                // The qualifier is needed because the parameter named roundData shadows the
                // LiveData field.
                this@PPDolphinRoundPKViewModel.roundData.value = roundData
                emitUiEvent(
                    PPDolphinRoundUiEvent.RoundStatusChanged(
                        sceneInstanceId = sceneInstanceId,
                        roundData = roundData
                    )
                )
                // Music playback is paused only when the music service reports it is playing;
                // nothing here resumes it when singing ends.
                if(roundController?.isSinging() == true) {
                    ModuleServiceUtil.MusicService.musicModuleService.takeIf { it.isPlaying() }?.pause()
                }
            }

            override fun onRtcDeviceKicked(sceneInstanceId: String) {
                logger.i("onRtcDeviceKicked sceneInstanceId=$sceneInstanceId")
                emitUiEvent(PPDolphinRoundUiEvent.RtcDeviceKicked(sceneInstanceId))
            }

            override fun onScorerSeatsChanged(
                sceneInstanceId: String,
                seats: List<DolphinRoundScorerSeat>
            ) {
                logger.i("onScorerSeatsChanged sceneInstanceId=$sceneInstanceId seats=${seats.size}")
                emitUiEvent(PPDolphinRoundUiEvent.ScorerSeatsChanged(sceneInstanceId, seats))
            }

            override fun onSessionStatusChanged(
                sceneInstanceId: String,
                sessionData: DolphinRoundSessionModel
            ) {
                logger.d("onSessionStatusChanged sceneInstanceId=$sceneInstanceId sessionStatus=${sessionData.status}")
                // The started flag is true only while the current role is INITIATOR, and it is
                // recomputed on every session status change.
                PPDolphinManager.setStarted(roundController?.getRole() == DolphinRoundRole.INITIATOR)
                emitUiEvent(
                    PPDolphinRoundUiEvent.SessionStatusChanged(
                        sceneInstanceId = sceneInstanceId,
                        sessionData = sessionData
                    )
                )
            }

            override fun onTeamMembersChanged(
                sceneInstanceId: String,
                teamA: DolphinRoundTeam,
                teamB: DolphinRoundTeam
            ) {
                logger.i("onTeamMembersChanged sceneInstanceId=$sceneInstanceId")
                // Team LiveData change only on membership changes. onTeamScoresChanged feeds only
                // the event flow, so LiveData observers keep the team objects from the last
                // membership change.
                this@PPDolphinRoundPKViewModel.teamA.value = teamA
                this@PPDolphinRoundPKViewModel.teamB.value = teamB
                emitUiEvent(
                    PPDolphinRoundUiEvent.TeamMembersChanged(
                        sceneInstanceId = sceneInstanceId,
                        teamA = teamA,
                        teamB = teamB
                    )
                )
            }

            override fun onTeamScoresChanged(
                sceneInstanceId: String,
                teamA: DolphinRoundTeam,
                teamB: DolphinRoundTeam
            ) {
                logger.i("onTeamScoresChanged sceneInstanceId=$sceneInstanceId teamA=${teamA.totalScore} teamB=${teamB.totalScore}")
                emitUiEvent(
                    PPDolphinRoundUiEvent.TeamScoresChanged(
                        sceneInstanceId = sceneInstanceId,
                        teamA = teamA,
                        teamB = teamB
                    )
                )
            }
        }
    }

    /**
     * Declared after roundCallbackLazy, but the lazy body runs only on first use, and by then this
     * logger is already initialized.
     */
    private val logger: IBasicLogContract = PPDolphinLogServiceProvider.get().getRoundPk()
    /**
     * Holds the "songID_segmentID" key of the last lyric and pitch request. It is empty when
     * nothing has been requested, and exitRoundScene resets it.
     */
    private var currentLyricKey: String = ""

    /**
     * Written only by onRoundStatusChanged; exitRoundScene does not clear it, so observers keep
     * the last round after exit.
     */
    private val roundData = MutableLiveData<DolphinRoundModel?>()
    private val teamA = MutableLiveData<DolphinRoundTeam?>()
    private val teamB = MutableLiveData<DolphinRoundTeam?>()
    // region room lifecycle

    /**
     * 将 liveId 转为字符串后进入场景。
     */
    fun enterRoundScene(liveId: Long):Boolean {
        // For example, 12345L becomes "12345". A Long never gives an empty string, so only
        // register or getSceneInstance can fail here.
        return enterRoundScene(liveId.toString())
    }

    @Synchronized
    fun exitRoundScene() {
        // Fields are copied to locals so cleanup works on one consistent pair even though they are
        // cleared below.
        val controller = roundController
        val instanceId = sceneInstanceId
        // With no controller and no id, the method returns before PPDolphinManager.reset. This
        // makes repeated exit or release calls no-ops.
        if (controller == null && instanceId.isEmpty()) {
            return
        }
        PPDolphinManager.reset()
        // A throw from removeCallback or leave is only logged. The cleanup below still runs, so
        // the instance is unregistered and the fields are cleared either way.
        runCatching {
            controller?.removeCallback(getRoundCallback())
            controller?.leave()
        }.onFailure { logger.e(it,"exitRoundScene failed") }

        roundController = null
        // unregister runs only for a non-empty id, which covers a controller held without a
        // registered id.
        if (instanceId.isNotEmpty()) {
            DolphinEngine.unregister(instanceId)
            sceneInstanceId = ""
        }
        // Clearing the key lets the same song fetch lyrics again after re-entry. It also makes
        // pending lyric and pitch results from this scene fail their key check and be discarded.
        currentLyricKey = ""
        logger.i("exitRoundScene succeed, instanceId=$instanceId")
    }
    // endregion

    // region read model

    /**
     * 是否已经进入 round 场景：已注册场景实例并持有控制器。
     * 注意这是“已注册并持有控制器”，不等于“已经拿到房间状态”。
     */
    fun isInRoundScene(): Boolean = roundController != null && sceneInstanceId.isNotEmpty()

    fun isSinging(): Boolean = roundController?.isSinging() == true

    fun isScorer(): Boolean = roundController?.getRole() == DolphinRoundRole.SCORER

    fun isParticipant(): Boolean = roundController?.getRole() == DolphinRoundRole.PARTICIPANT


    /**
     * getRole is read twice, so a role change between the reads can make this false for a moment.
     */
    fun isParticipantOrInitiator(): Boolean  = roundController?.getRole() == DolphinRoundRole.PARTICIPANT || roundController?.getRole() == DolphinRoundRole.INITIATOR

    /**
     * Falls back to AUDIENCE when no controller is held.
     */
    fun getRole() = roundController?.getRole() ?: DolphinRoundRole.AUDIENCE

    fun getRoundSessionData(): DolphinRoundSessionModel? = roundController?.getState()

    /**
     * round 相关的有状态实时数据统一走 LiveData，确保订阅者能收到最新值。
     *
     * team A / B 在尚未收到队伍数据前为 null。
     */
    fun getRoundDataLiveData(): LiveData<DolphinRoundModel?> = roundData

    fun getTeamALiveData(): LiveData<DolphinRoundTeam?> = teamA

    fun getTeamBLiveData(): LiveData<DolphinRoundTeam?> = teamB
    // endregion
    // region commands

    /**
     * 抢唱，转发给 controller。
     */
    fun grabSing() {
        // The lambda's receiver is the controller, so grabSing() here calls the controller's
        // method, not this ViewModel's.
        runWithController("grabSing") { grabSing() }
    }

    /**
     * 这里只负责转发调用，controller 为空时只记录日志，不会崩溃。
     */
    fun respondSing() {
        runWithController("respondSing") { respondSing() }
    }

    /**
     * 裁判提交分数时直接透传给 controller。
     */
    fun submitScore(score: Int) {
        runWithController("submitScore") { submitScore(score) }
    }

    /**
     * liveId 为空或 register 返回空 sceneInstanceId 时，均视为进入失败。
     */
    @Synchronized
    fun enterRoundScene(liveId: String):Boolean {
        // An empty liveId fails before touching the engine, so nothing is registered.
        if (liveId.isEmpty()) {
            logger.e("enterRoundScene failed, liveId is empty")
            return false
        }
        /**
         * 已在场景内时跳过 register，仍然返回 true。
         */
        if (isInRoundScene()) {
            // A different liveId while already in a scene still returns true and keeps the old
            // scene; call exitRoundScene first to switch.
            logger.i("enterRoundScene skipped register, already in round sceneInstanceId=$sceneInstanceId")
            return true
        }
        val newSceneInstanceId = DolphinEngine.register(DolphinSceneType.ROUND, liveId)
        if (newSceneInstanceId.isEmpty()) {
            logger.e("enterRoundScene failed, register return empty, liveId=$liveId")
            return false
        }
        // If no controller comes back, the freshly registered id is unregistered, so a failed
        // enter leaves no instance behind.
        val room = DolphinEngine.getSceneInstance<DolphinRoundControllerProtocol>(newSceneInstanceId, DolphinSceneType.ROUND)
        if (room == null) {
            logger.e("enterRoundScene failed, getSceneInstance null, instanceId=$newSceneInstanceId")
            DolphinEngine.unregister(newSceneInstanceId)
            return false
        }

        // Fields are set before addCallback and enter. Callbacks fired during enter then find
        // roundController, which onRoundStatusChanged and onSessionStatusChanged read.
        sceneInstanceId = newSceneInstanceId
        roundController = room
        room.addCallback(getRoundCallback())
        room.enter()
        logger.i("enterRoundScene succeed, liveId=$liveId sceneInstanceId=$newSceneInstanceId")
        return true
    }

    /**
     * 退出裁判席位，转发给 controller。
     */
    fun leaveScorer() {
        runWithController("leaveScorer") { leaveScorer() }
    }

    /**
     * 重复调用是安全的，因为内部判空后不会再次销毁。
     */
    @Synchronized
    fun release() {
        // Safe to repeat only because exitRoundScene returns early once both fields are cleared.
        exitRoundScene()
        logger.i("release succeed")
    }

    /**
     * lyric 和 pitch 请求按 `songId_segmentId` 去重，
     * 同一首歌在 round 模型刷新时不会重复请求。
     */
    fun requestLyricAndPitchIfNeeded(round: DolphinRoundModel?, lyricBlock: (lyricData: DolphinCommonUILyricData,songKey:String)->Unit,pitchBlock: (pitchLine: DolphinCommonUIPitchLineData,songKey:String)->Unit) {
        // Nothing is requested without a controller or songInfo, and the key stays unchanged in
        // that case.
        val controller = roundController ?: return
        val roundSongInfo = round?.songInfo ?: return
        // For example, songID 88 with segmentID 2 gives "88_2". A round refresh with the same pair
        // returns at the next line; segment 3 triggers new requests.
        val currentSongKey = "${roundSongInfo.songID}_${roundSongInfo.segmentID}"
        if (this.currentLyricKey == currentSongKey) return

        // The key is set before the requests go out, so each result can compare its captured key
        // with the current one.
        this.currentLyricKey = currentSongKey

        // 先用空歌词占位；异步结果返回时校验 key 仍是当前歌曲，过期结果直接丢弃。
        lyricBlock(PPDolphinRoundInteractionMapper.createEmptyLyricData(), currentSongKey)

        val songID = roundSongInfo.songID
        val segmentID = roundSongInfo.segmentID
        controller.getLyric(songID, segmentID) { model ->
            if (currentLyricKey != currentSongKey) {
                return@getLyric
            }
            // A null model or null lyricData falls back to the empty lyric already shown as the
            // placeholder.
            val data = model?.lyricData?.let { PPDolphinRoundInteractionMapper.mapLyricData(it) } ?: PPDolphinRoundInteractionMapper.createEmptyLyricData()
            lyricBlock(data, currentSongKey)
        }
        controller.getPitch(songID, segmentID) { model ->
            if (currentLyricKey != currentSongKey) {
                return@getPitch
            }
            // pitchData may be null here and is passed to the mapper as is.
            pitchBlock(PPDolphinRoundInteractionMapper.mapPitchData(model?.pitchData), currentSongKey)
        }
    }

    //endregion

    // region callbacks

    /**
     * 返回懒加载的唯一回调实例。
     */
    private fun getRoundCallback(): DolphinRoundCallback {
        // Kotlin's default lazy is synchronized, so add and remove always get the same object.
        return roundCallbackLazy.value
    }

    /**
     * 这里用 tryEmit，不会挂起回调线程。
     */
    private fun emitUiEvent(event: PPDolphinRoundUiEvent) {
        // With extra capacity and DROP_OLDEST, tryEmit never fails. With no subscribers and no
        // replay, the event is simply lost, so events raised before collectUIEvent are never seen.
        uiEventFlow.tryEmit(event)
    }
    fun getUiEventFlow(): Flow<PPDolphinRoundUiEvent> = uiEventFlow

    fun collectUIEvent(owner: LifecycleOwner, block: (PPDolphinRoundUiEvent) -> Unit) {
        // Collection runs in lifecycleScope, so it stops when the owner is destroyed but continues
        // while the owner is stopped. Each call adds a separate collector that receives every
        // event.
        getUiEventFlow().onEach { block(it) }.launchIn(owner.lifecycleScope)
    }
    // endregion

    // region helpers

    /**
     * 所有空安全、日志和 controller 异常捕获逻辑只维护一份。
     * 注意：`block` 内调用成功才记录“succeed”，
     * 异常分支只记录失败。
     */
    private fun runWithController(
        actionName: String,
        block: DolphinRoundControllerProtocol.() -> Unit
    ) {
        // The controller is read once, so a concurrent exit cannot null it between the check and
        // the call.
        val controller = roundController
        if (controller == null) {
            logger.e("$actionName failed, roundController is null")
            return
        }

        // Any exception from the controller call is caught here and logged, so callers never see
        // it.
        runCatching { block(controller) }
            .onSuccess { logger.i("$actionName succeed") }
            .onFailure { logger.e(it, "$actionName failed") }
    }

    override fun onCleared() {
        // Scene teardown runs before the base class clears its own state.
        release()
        super.onCleared()
    }
    // endregion
}
