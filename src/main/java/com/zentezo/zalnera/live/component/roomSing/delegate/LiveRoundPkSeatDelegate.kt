/*
 * Keeps the local user's seat, RTC role and microphone in step with a round-based PK singing
 * session, and feeds the session's state into the PK area view. The owner calls syncRoundPkScene
 * when the fun-mode switch changes, which enters or leaves the round scene on the view model. It
 * also forwards each PPDolphinRoundUiEvent to onUiEvent, and calls release when done. Events
 * update cached teams, scorer seats and round data, which later mute checks, team lookups and
 * lyric requests read. Microphone state is pushed to LiveEngineManager only when it differs from
 * the last value recorded in lastMicMuted.
 */
package com.zentezo.zalnera.live.component.roomSing.delegate

import android.app.Activity
import android.os.Looper
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundInteractionData
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.toast.util.ToastTipHandle
import com.zalnera.component.ui.toast.util.showToastTip
import com.zalnera.dolphin.mapper.PPDolphinRoundInteractionMapper
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.zalnera.dolphin.mvvm.flow.PPDolphinRoundUiEvent
import com.zalnera.dolphin.view.PPDolphinRoundPKAreaView
import com.dorvinia.cylavik.audio.BaseRoleType

/**
 * 轮次PK玩法下的座位与麦克风状态委托
 */
class LiveRoundPkSeatDelegate(
    private val roundPkVm: PPDolphinRoundPKViewModel,
    private val host: Host
) {
    companion object {}

    /**
     * Last scorer seats from ScorerSeatsChanged, passed to buildInteractionData when the round
     * interaction is redrawn.
     */
    private var scorerSeats: List<DolphinRoundScorerSeat> =
        emptyList()
    /**
     * Cached teams: used by findCachedTeamSide and the settled-result mapping, and kept even when
     * no PK area view exists.
     */
    private var teamA: DolphinRoundTeam? = null
    private var teamB: DolphinRoundTeam? = null
    /**
     * Latest round; isSingingAsSelf, popularity max checks and lyric/pitch requests all read it,
     * so it is null outside a round scene.
     */
    private var roundData: DolphinRoundModel? = null
    /**
     * Live id of the round scene entered; 0 means no scene was entered by this delegate.
     */
    private var roundLiveId: Long = 0L
    /**
     * Total round count shown by setRound; reset to 12 when state is cleared.
     */
    private var maxSeatCount: Int = 12
    /**
     * Whether the session status last seen was ENDED; a change of this flag notifies the host.
     */
    private var roundEnded = false
    private var micMutedTip: ToastTipHandle? = null
    /**
     * Mute state last pushed to the engine; null forces the next syncRoundMicRecord to push it
     * whatever the seat state is.
     */
    private var lastMicMuted: Boolean? = null
    /**
     * Guards against adding or removing micMutedListener twice.
     */
    private var micListenerRegistered = false
    private val micMutedListener = object : LiveEngineManager.OnMicRecordMutedChangedListener {
        override fun onMicRecordMutedChanged(muted: Boolean) {
            postSeatMuteUpdate()
        }
    }

    /**
     * Only a fun-mode, round-PK switch with a positive liveId yields a live id; anything else,
     * including null, leads to leaving the scene.
     */
    fun syncRoundPkScene(funSwitch: LiveFunSwitch?) {
        val newLiveId = if (funSwitch != null && funSwitch.isFunMode && funSwitch.isRoundPKMode) {
            funSwitch.liveId.takeIf { it > 0L } ?: 0L
        } else {
            0L
        }
        if (newLiveId > 0L) {
            // Same live and already in the scene: only re-arm the listener and local audio,
            // without re-entering.
            if (roundLiveId == newLiveId && roundPkVm.isInRoundScene()) {
                registerMicRecordListener()
                LiveEngineManager.enableLocalAudio(true)
                return
            }
            // Any earlier scene is left first, which also unregisters the listener, so it is
            // registered again only after a successful enter.
            exitRoundScene(resetArea = true, reason = "syncRoundPkScene switch")
            val enterSuccess = roundPkVm.enterRoundScene(newLiveId)
            if (enterSuccess) {
                roundLiveId = newLiveId
                registerMicRecordListener()
                LiveEngineManager.enableLocalAudio(true)
                syncRoundMicRecord()
                pauseBgMusicOnRoundEnter()
                LiveRoomLogServiceProvider.funSeat.i("syncRoundPkScene enter liveId=$newLiveId")
            } else {
                // On failure the id stays 0, so the next call with a valid switch tries to enter
                // again.
                roundLiveId = 0L
                LiveRoomLogServiceProvider.funSeat.e("syncRoundPkScene enter failed liveId=$newLiveId")
            }
        } else {
            exitRoundScene(resetArea = true, reason = "syncRoundPkScene")
        }
    }

    /**
     * 根据轮次UI事件刷新PK区域与麦克风状态
     */
    fun onUiEvent(event: PPDolphinRoundUiEvent) {
        when (event) {
            is PPDolphinRoundUiEvent.SessionStatusChanged -> {
                val sessionData = event.sessionData
                // For example totalRounds 0 becomes 1, so setRound never receives a zero total.
                maxSeatCount = sessionData.totalRounds.coerceAtLeast(1)
                syncSeatStyleOnSessionStatus(sessionData.status)
                val roundPkArea = host.roundPkAreaView() ?: return
                roundPkArea.setRound(sessionData.currentRoundNum, maxSeatCount)
                val settledData = PPDolphinRoundInteractionMapper.mapSettledData(
                    session = sessionData,
                    teamA = teamA,
                    teamB = teamB
                )
                // Settled results replace everything else and return before lyrics are requested;
                // ENDED without settled data clears the view but still requests lyrics.
                if (settledData != null) {
                    roundPkArea.setInteractionData(settledData)
                    return
                } else if (sessionData.status == DolphinRoundSessionStatus.ENDED) {
                    roundPkArea.resetView()
                } else {
                    PPDolphinRoundInteractionMapper
                        .mapSessionInteractionData(sessionData)
                        ?.let(roundPkArea::setInteractionData)
                }
                requestRoundLyricAndPitch(roundPkArea)
            }

            is PPDolphinRoundUiEvent.RoundStatusChanged -> {
                // Stored before applying the role and syncing the mic, because isSingingAsSelf
                // reads roundData.
                roundData = event.roundData
                applyRoundSingerRole(event.roundData)
                syncRoundMicRecord()
                // Outside the singing phase the RTC mic follows the seat's speaking state again.
                if (!event.roundData.status.isSingingPhase()) {
                    syncMicPublishFromSeat()
                }
                val roundPkArea = host.roundPkAreaView()
                val settledData =
                    roundPkVm.getRoundSessionData()?.status == DolphinRoundSessionStatus.SETTLED
                // Once the session is SETTLED, round updates do not overwrite the settled result
                // view.
                if (roundPkArea != null && !settledData) {
                    roundPkArea.setRound(event.roundData.roundIndex, maxSeatCount)
                    applyRoundInteractionStatus(roundPkArea, event.roundData)
                }
                // Runs even with no view; the callbacks look the view up again when they fire.
                requestRoundLyricAndPitch(roundPkArea)
            }

            is PPDolphinRoundUiEvent.TeamMembersChanged -> {
                teamA = event.teamA
                teamB = event.teamB
                val roundPkArea = host.roundPkAreaView() ?: return
                // teamA is shown as the red team and teamB as the blue team.
                roundPkArea.setTeams(
                    teamA = PPDolphinRoundInteractionMapper.toUiTeam(
                        name = getString(com.zalnera.dolphin.R.string.dolphin_round_pk_team_red),
                        team = event.teamA
                    ),
                    teamB = PPDolphinRoundInteractionMapper.toUiTeam(
                        name = getString(com.zalnera.dolphin.R.string.dolphin_round_pk_team_blue),
                        team = event.teamB
                    )
                )
                roundPkArea.setTeamScores(event.teamA.totalScore, event.teamB.totalScore)
            }

            is PPDolphinRoundUiEvent.TeamScoresChanged -> {
                teamA = event.teamA
                teamB = event.teamB
                val roundPkArea = host.roundPkAreaView() ?: return
                roundPkArea.setTeamScores(event.teamA.totalScore, event.teamB.totalScore)
            }

            is PPDolphinRoundUiEvent.ScorerSeatsChanged -> {
                scorerSeats = event.seats
                val roundPkArea = host.roundPkAreaView() ?: return
                // Scorer seats only change the drawn interaction while the round is in its scoring
                // phase.
                roundData?.let { roundData ->
                    if (roundData.status.isScoringPhase()) {
                        applyRoundInteractionStatus(roundPkArea, roundData)
                    }
                }
            }

            is PPDolphinRoundUiEvent.PopularityScoreUpdated -> {
                val roundPkArea = host.roundPkAreaView() ?: return
                val currentSingRecord = roundData?.currentSingRecord
                // Max is true only if a round is cached and its current sing record reports the
                // popularity cap reached.
                val isMax = roundData != null && currentSingRecord?.isPopularityScoreMaxReached == true
                roundPkArea.updateScore(
                    event.score,
                    isMax
                )
            }
            is PPDolphinRoundUiEvent.LineScore ->{
                val roundPkArea = host.roundPkAreaView() ?: return
                val controller = roundPkVm.roundController
                // Falls back to 90 when no controller or score config is available.
                val perfectThreshold = controller?.getScoreConfig()?.perfectThreshold ?: 90
                val lineScore = event.score
                val maxScore = lineScore.lineScore
                // Perfect when the threshold is at least 1 and no higher than the line score:
                // threshold 90 with line score 95 is perfect, with 80 it is not.
                val isPerfect = perfectThreshold in 1..maxScore
                roundPkArea.updateLineScore(
                    lineScore = maxScore,
                    totalScore = lineScore.totalScore,
                    isPerfect = isPerfect
                )
            }
            is PPDolphinRoundUiEvent.GrabFailed -> {

            }

            is PPDolphinRoundUiEvent.MicMutedWhileSinging -> {
                // Recording true keeps the next syncRoundMicRecord from muting again unless the
                // seat state differs.
                LiveEngineManager.setAudioMuted(true)
                lastMicMuted = true
                if (isSingingAsSelf()) {
                    host.roundPkAreaView()?.setMuted(true)
                    showMicMutedWhileSingingTip()
                }
            }

            is PPDolphinRoundUiEvent.RtcDeviceKicked -> {

            }

            is PPDolphinRoundUiEvent.EnterConditionNotMet -> {
                host.roundPkAreaView()?.setInteractionData(DolphinRoundInteractionData.Pending)
            }

            is PPDolphinRoundUiEvent.PlayProgress -> {
                host.roundPkAreaView()?.updatePosition(
                    positionMs = event.progress
                )
            }

            is PPDolphinRoundUiEvent.PitchValue -> {
                val roundPkArea = host.roundPkAreaView() ?: return
                // A self singer whose seat is muted is drawn with pitch 0 rather than the reported
                // value.
                val pitchValue = if (isSingingAsSelf() && isSeatMuted()) 0 else event.pitchValue
                roundPkArea.updatePitchAt(
                    positionMs = event.progress,
                    pitchValue = pitchValue
                )
            }
            else -> Unit
        }
    }

    /**
     * 轮次会话是否已结束
     */
    fun isRoundSessionEnded(): Boolean {
        // True if the cached flag says ended or the view model's current session is ENDED.
        return roundEnded || roundPkVm.getRoundSessionData()?.status == DolphinRoundSessionStatus.ENDED
    }

    fun refreshSeatState() {
        syncRoundMicRecord()
    }

    fun release() {
        dismissMicMutedTip()
        exitRoundScene(resetArea = false, reason = "release")
    }

    private fun syncRoundMicRecord() {
        // No-op outside the round scene.
        if (!roundPkVm.isInRoundScene()) {
            return
        }
        val seatMuted = isSeatMuted()
        val singingAsSelf = isSingingAsSelf()
        val mutedChanged = lastMicMuted != seatMuted
        // The engine is only called when the seat mute state differs from the last pushed value.
        if (mutedChanged) {
            LiveEngineManager.setAudioMuted(seatMuted)
            lastMicMuted = seatMuted
            LiveRoomLogServiceProvider.funSeat.i(
                "syncRoundMicRecord muted=$seatMuted singingAsSelf=$singingAsSelf isOpenMic=${LiveEngineManager.isMicOpen()}"
            )
        }
        // The tip is evaluated on every sync, not only when the mute state changes.
        updateSingingTip(
            singingAsSelf = singingAsSelf,
            seatMuted = seatMuted,
            mutedChanged = mutedChanged
        )
        // The muted icon shows only when the local user is the singer and their seat is muted.
        host.roundPkAreaView()?.setMuted(
            isMuted = singingAsSelf && seatMuted
        )
    }

    private fun registerMicRecordListener() {
        if (micListenerRegistered) return
        LiveEngineManager.addMicRecordMutedListener(micMutedListener)
        micListenerRegistered = true
    }

    private fun unregisterMicRecordListener() {
        if (!micListenerRegistered) return
        LiveEngineManager.removeMicRecordMutedListener(micMutedListener)
        micListenerRegistered = false
    }

    private fun exitRoundScene(resetArea: Boolean, reason: String) {
        // Unregisters even when no scene is active, so release always detaches the listener.
        unregisterMicRecordListener()
        // Nothing to undo when no id is recorded and the view model is not in a scene.
        if (roundLiveId == 0L && !roundPkVm.isInRoundScene()) {
            return
        }
        if (resetArea) {
            host.roundPkAreaView()?.resetView()
        }
        // Order: reset view, leave the view model scene, restore audio/role/mic, then clear cached
        // state and the id.
        roundPkVm.exitRoundScene()
        exitRoundCleanup()
        clearRoundState()
        roundLiveId = 0L
        LiveRoomLogServiceProvider.funSeat.i("$reason exitRoundScene")
    }

    private fun isSingingAsSelf(): Boolean {
        val data = roundData ?: return false
        // False with no round or outside the singing phase; otherwise true if the view model
        // reports singing or the round's positive singer id equals the logged-in user.
        if (!data.status.isSingingPhase()) return false
        val uid = LoginUserInfoUtil.getUserId()
        return roundPkVm.isSinging() || (data.singerUserID > 0 && data.singerUserID == uid)
    }

    private fun pauseBgMusicOnRoundEnter() {
        // Does nothing unless the engine reports the live as open.
        if (!LiveEngineManager.isOpenLive()) return
        LiveMusicPlayManager.getInstance().play()
        LiveRoomLogServiceProvider.funSeat.i("pauseLiveBgMusicOnRoundEnter")
    }

    private fun updateSingingTip(
        singingAsSelf: Boolean,
        seatMuted: Boolean,
        mutedChanged: Boolean
    ) {
        when {
            // The tip appears only when the user, singing as self and unable to publish, has just
            // become muted; in that state without a fresh mute, an existing tip is left alone; in
            // every other state it is dismissed.
            singingAsSelf && !canSingerPublish() -> {
                if (mutedChanged && seatMuted) {
                    showMicMutedWhileSingingTip()
                }
            }

            else -> dismissMicMutedTip()
        }
    }

    /**
     * Called from the engine listener, which may fire off the main thread, so the tip work is
     * moved to the UI thread; skipped when the activity is missing or destroyed.
     */
    private fun postSeatMuteUpdate() {
        val activity = host.hostActivity ?: return
        if (activity.isDestroy()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissTipIfNotSinging()
        } else {
            activity.runOnUiThread { dismissTipIfNotSinging() }
        }
    }

    private fun dismissTipIfNotSinging() {
        // Dismisses once the user is not singing as self or can publish again.
        if (canSingerPublish()) {
            dismissMicMutedTip()
        }
    }

    /**
     * 关闭本地音频，并清除记录的静音状态
     */
    private fun resetMicMuteState() {
        LiveEngineManager.enableLocalAudio(false)
        lastMicMuted = null
    }

    /**
     * A seated user counts as muted when not speaking on the seat; an unseated user when the
     * engine mic is closed.
     */
    private fun isSeatMuted(): Boolean {
        val seatModel = FunModeManager.getInstance()
        return if (seatModel.isSelfInSeats(host.liveId)) {
            !seatModel.isSpeakingOnSeat(host.liveId)
        } else {
            !LiveEngineManager.isMicOpen()
        }
    }

    /**
     * Non-singers always count as able to publish; a self singer cannot if the seat is muted or
     * the engine reports recording muted.
     */
    private fun canSingerPublish(): Boolean {
        if (!isSingingAsSelf()) return true
        return !(isSeatMuted() || LiveEngineManager.isMicRecordMuted())
    }

    private fun showMicMutedWhileSingingTip() {
        // An already visible tip is kept, avoiding duplicate toasts.
        if (micMutedTip?.isShown == true) return
        dismissMicMutedTip()
        val activity = host.hostActivity ?: return
        val validActivity = activity.takeIf { !it.isDestroy() } ?: return
        val handle = validActivity.showToastTip(
            getString(com.dorvinia.cylavik.livebusiness.R.string.live_round_pk_mic_muted_while_singing_tip)
        ) ?: return
        micMutedTip = handle
        handle.setOnDismissListener {
            // Clears the field only if it still holds this handle, so a newer tip's handle is not
            // dropped.
            if (micMutedTip === handle) {
                micMutedTip = null
            }
        }
    }

    private fun dismissMicMutedTip() {
        micMutedTip?.dismiss()
        micMutedTip = null
    }

    /**
     * 按需切换 RTC 客户端角色
     */
    private fun applyClientRole(shouldBroadcast: Boolean, reason: String) {
        val targetRole = if (shouldBroadcast) BaseRoleType.broadcaster else BaseRoleType.audience
        val currentRole = LiveEngineManager.clientRole
        // No engine call when the role already matches.
        if (currentRole == targetRole) return
        LiveEngineManager.setClientRole(targetRole)
        LiveRoomLogServiceProvider.funSeat.i("applyClientRole target=$targetRole $reason")
    }

    private fun applyRoundSingerRole(roundData: DolphinRoundModel) {
        val myUserId = LoginUserInfoUtil.getUserId()
        val shouldPublish = roundData.singerUserID > 0 && roundData.singerUserID == myUserId
        // Broadcaster if the user is the current singer, the session initiator, the jockey or
        // seated; audience otherwise.
        applyClientRole(
            shouldBroadcast = shouldPublish
                || roundPkVm.getRole() == DolphinRoundRole.INITIATOR
                || host.isJockey
                || FunModeManager.getInstance().isSelfInSeats(host.liveId),
            reason = "roundSinger isCurrentSinger=$shouldPublish role=${roundPkVm.getRole()}"
        )
    }

    /**
     * 按麦位状态同步 RTC 开关麦
     */
    private fun syncMicPublishFromSeat() {
        val seatModel = FunModeManager.getInstance()
        // Only seated users are synced; the mic is opened or closed only when it differs from the
        // seat's speaking state.
        if (!seatModel.isSelfInSeats(host.liveId)) return
        val shouldOnMic = seatModel.isSpeakingOnSeat(host.liveId)
        if (LiveEngineManager.isMicOpen() == shouldOnMic) return
        if (shouldOnMic) {
            LiveEngineManager.openMic()
        } else {
            LiveEngineManager.closeMic()
        }
        LiveRoomLogServiceProvider.funSeat.i("syncMicPublishFromSeat wantOpen=$shouldOnMic")
    }

    private fun syncSeatStyleOnSessionStatus(
        sessionStatus: DolphinRoundSessionStatus
    ) {
        val ended = sessionStatus == DolphinRoundSessionStatus.ENDED
        // The host is notified only when the ended flag changes, not on every status event.
        if (roundEnded == ended) {
            return
        }
        roundEnded = ended
        LiveRoomLogServiceProvider.funSeat.i(
            "syncSeatStyleOnRoundSession ended=$ended status=$sessionStatus"
        )
        host.onRoundSessionEndedChanged()
    }

    private fun exitRoundCleanup() {
        resetMicMuteState()
        // After leaving, only the jockey or a seated user stays a broadcaster.
        applyClientRole(
            shouldBroadcast = host.isJockey
                || FunModeManager.getInstance().isSelfInSeats(host.liveId),
            reason = "roundExit"
        )
        syncMicPublishFromSeat()
    }

    private fun applyRoundInteractionStatus(
        roundPkArea: PPDolphinRoundPKAreaView,
        roundData: DolphinRoundModel
    ) {
        val sessionTeamController = roundPkVm.roundController
        roundPkArea.setInteractionData(
            PPDolphinRoundInteractionMapper.buildInteractionData(
                round = roundData,
                scorerSeats = scorerSeats,
                findTeamSide = ::findCachedTeamSide,
                scoreConfig = sessionTeamController?.getScoreConfig()
            )
        )
        // Outside singing the mute icon and tip are cleared; while singing, only a self singer
        // shows the seat's mute state.
        if (!roundData.status.isSingingPhase()) {
            roundPkArea.setMuted(false)
            dismissMicMutedTip()
        } else if (isSingingAsSelf()) {
            roundPkArea.setMuted(isSeatMuted())
        } else {
            roundPkArea.setMuted(false)
        }
    }

    private fun requestRoundLyricAndPitch(roundPkArea: PPDolphinRoundPKAreaView?) {
        roundPkVm.requestLyricAndPitchIfNeeded(
            round = roundData,
            lyricBlock = { lyricData, songId ->
                val targetRoundPkArea = roundPkArea ?: host.roundPkAreaView()
                if (lyricData != null) {
                    targetRoundPkArea?.setLyric(
                        lyricData = lyricData,
                        lyricId = songId
                    )
                } else {
                    targetRoundPkArea?.setLyric(
                        lyricData = PPDolphinRoundInteractionMapper.createEmptyLyricData(),
                        lyricId = songId
                    )
                }
            },
            pitchBlock = { pitch, songId ->
                val targetRoundPkArea = roundPkArea ?: host.roundPkAreaView()
                if (targetRoundPkArea != null) {
                    // A null pitch is mapped from null rather than skipped, so the view still
                    // receives pitch data for the song.
                    val pitchData = pitch ?: PPDolphinRoundInteractionMapper.mapPitchData(null)
                    targetRoundPkArea.setPitch(pitchData, songId)
                }
            }
        )
    }

    private fun clearRoundState() {
        scorerSeats = emptyList()
        teamA = null
        teamB = null
        roundData = null
        // Back to the same defaults as at construction, and any visible tip is dismissed.
        maxSeatCount = 12
        roundEnded = false
        dismissMicMutedTip()
    }

    private fun findCachedTeamSide(userID: Long): DolphinRoundTeamType? {
        // Non-positive ids return null; teamA is checked first, so an id in both teams returns
        // TEAM_A.
        if (userID <= 0L) return null
        if (teamA?.members?.any { it.userID == userID } == true) {
            return DolphinRoundTeamType.TEAM_A
        }
        if (teamB?.members?.any { it.userID == userID } == true) {
            return DolphinRoundTeamType.TEAM_B
        }
        return null
    }

    /**
     * Supplied by the owner: the activity for toasts, the live id and jockey flag for seat and
     * role checks, the PK area view, and a callback fired when the ended flag changes.
     */
    interface Host {
        val hostActivity: Activity?
        val liveId: Long
        val isJockey: Boolean

        fun roundPkAreaView(): PPDolphinRoundPKAreaView?

        fun onRoundSessionEndedChanged()
    }
}
