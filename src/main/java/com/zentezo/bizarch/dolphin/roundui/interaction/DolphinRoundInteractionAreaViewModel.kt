/*
 * Drives the round interaction area of a two-team grab-and-respond singing game by turning a
 * stream of DolphinRoundInteractionData states into values on child view models that the UI binds
 * to. Callers push a state through setInteractionData. A property callback compares its status
 * with the last applied one, then either runs the full switch in applyInteractionData or only
 * refreshes progress in updateProgressForData. One main-thread countdown, restarted by many
 * states, mirrors its remaining seconds into several children. Rosters from setTeams decide a
 * singer's side and the colour used for the singing lyric and pitch line. attachContext should
 * come early, since string labels and avatar styling quietly do nothing without a context.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.lyric.DolphinLyricViewModel
import com.zentezo.bizarch.dolphin.commonui.lyric.enums.DolphinLyricAlignmentMode
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricData
import com.zentezo.bizarch.dolphin.commonui.pitchview.DolphinPitchLineViewModel
import com.zentezo.bizarch.dolphin.commonui.pitchview.model.DolphinCommonUIPitchLineData
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIPhaseAnnounceMode
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIStatus
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundCountdownViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundFeedbackViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundInfoViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundLyricCountdownViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundPhaseAnnounceViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundPopularityViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundResultViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundScoreBreakdownViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundScorerSeatViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundScorerViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundSettleSingRecordViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundSettleViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundSingerInfoViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundSongInfoViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundTeamSeatViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundTeamViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundTopSingInfoViewModel
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundInteractionData
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUITeam

/**
 * Every child view model can be passed in. Any left null gets a fresh default instance, and the
 * two team view models default to TEAM_A and TEAM_B. When shouldPlayGrabRespondResultSound is
 * false, the result branches stop writing result assets into pendingResult or the phase subtitle.
 * They also stop flipping the noGrab and respond-result visibility flags. The rest of each result
 * state still applies.
 */
class DolphinRoundInteractionAreaViewModel(
    infoVM: DolphinRoundInfoViewModel? = null,
    phaseAnnounceVM: DolphinRoundPhaseAnnounceViewModel? = null,
    topSingInfoVM: DolphinRoundTopSingInfoViewModel? = null,
    countdownVM: DolphinRoundCountdownViewModel? = null,
    songInfoVM: DolphinRoundSongInfoViewModel? = null,
    feedbackVM: DolphinRoundFeedbackViewModel? = null,
    popularityVM: DolphinRoundPopularityViewModel? = null,
    singerInfoVM: DolphinRoundSingerInfoViewModel? = null,
    scorerVM: DolphinRoundScorerViewModel? = null,
    scoreBreakdownVM: DolphinRoundScoreBreakdownViewModel? = null,
    settleVM: DolphinRoundSettleViewModel? = null,
    pitchLineVM: DolphinPitchLineViewModel? = null,
    listeningLyricVM: DolphinLyricViewModel? = null,
    singingLyricVM: DolphinLyricViewModel? = null,
    leftTeamVM: DolphinRoundTeamViewModel? = null,
    rightTeamVM: DolphinRoundTeamViewModel? = null,
    resultVM: DolphinRoundResultViewModel? = null,
    backgroundImageRes: DolphinImageRes? = null,
    singingBackgroundImageRes: DolphinImageRes? = null,
    shouldPlayGrabRespondResultSound: Boolean = true
) : IDolphinViewModel {
    companion object {
        private const val TAG = "DolphinRoundInteractionAreaViewModel"
        /**
         * Fallback backgrounds, used when the caller passes no image resource or one whose
         * isEmptyRes reports empty.
         */
        private val defaultBackgroundRes: DolphinImageRes =
            DolphinImageRes(
                R.drawable.roundui_interactionarea_defaultbackground
            )
        private val singingBackgroundRes: DolphinImageRes =
            DolphinImageRes(
                R.drawable.roundui_interactionarea_singingbackground
            )
        /**
         * Gson is built on first use, which happens only when the interactionData callback logs a
         * status change.
         */
        private val gsonLazy = lazy { Gson() }
    }


    /**
     * Holds the application context from attachContext. While it is null, getResourceText yields
     * empty strings and applyAvatarStyle returns without styling anything.
     */
    private var context: Context? = null
    
    // 当前轮次
    val roundNumber: ObservableField<Int> = ObservableField(1)

    // 总轮次
    val totalRounds: ObservableField<Int> = ObservableField(12)

    // 队A数据
    val teamAData: ObservableField<DolphinRoundUITeam> = ObservableField()

    // 队B数据
    val teamBData: ObservableField<DolphinRoundUITeam> = ObservableField()

    // 主线程 Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 倒计时状态
    @Volatile
    private var countdownSeconds = 0
    /**
     * True only while the running countdown belongs to a Ready stage, so its ticks also reach
     * lyricCountdownViewModel. It is written only on the main thread, by startCountdownNow and
     * stopCountdown.
     */
    private var isLyricCountdown = false
    /**
     * The running flag and countdownSeconds are volatile because isCountdownChanged reads
     * countdownSeconds on whatever thread delivers a new state, while ticks write it on the main
     * thread.
     */
    @Volatile
    private var countdownRunning = false

    // 倒计时 Runnable
    private val countdownRunnable = object : Runnable {
        // Each tick decrements first and then shows the new value. A start at 3 shows 3 at once,
        // then 2 and 1, and finally 0 after three seconds, when the chain stops without reposting.
        // The check before reposting ends the chain if the flag was cleared while the displays
        // were being synced.
        override fun run() {
            if (!countdownRunning) return
            countdownSeconds--
            if (countdownSeconds > 0) {
                syncCountdownDisplays()
                if (countdownRunning) mainHandler.postDelayed(this, 1000)
            } else {
                syncCountdownDisplays()
                countdownRunning = false
            }
        }
    }

    /**
     * Status of the last state run through applyInteractionData. It stays null until the first
     * one, so the first state always takes the full path rather than the progress path.
     */
    private var roundStatus: DolphinRoundUIStatus? = null

    // 本地背景资源
    val backgroundImageRes: DolphinImageRes =
        backgroundImageRes?.takeIf { !it.isEmptyRes() } ?: defaultBackgroundRes
    /**
     * Like backgroundImageRes, a null or empty singing background falls back to the companion
     * default.
     */
    val singingBackgroundImageRes: DolphinImageRes =
        singingBackgroundImageRes?.takeIf { !it.isEmptyRes() } ?: singingBackgroundRes
    // 交互事件数据
    val interactionData: ObservableField<DolphinRoundInteractionData> = ObservableField()
    /**
     * True when the latest setLyricData call carried at least one word.
     */
    val hasLyric = ObservableField(false)
    val visibleFlag: ObservableField<Boolean> = ObservableField(true)
    /**
     * Copied from the constructor flag and read only by the GrabResult and RespondResult branches.
     */
    private val shouldPlayGrabRespondResultSoundFlag: Boolean = shouldPlayGrabRespondResultSound
    /**
     * Makes the GrabResult and RespondResult branches reveal the result panel, and flip
     * respondResultVisible, only once. This holds until Pending, Prepare, GrabCount or
     * RespondCount clears it, even if attachContext reapplies the same result state.
     */
    private var resultShown = false

    //region 子 ViewModel
    val pitchLineViewModel = pitchLineVM ?: DolphinPitchLineViewModel()
    /**
     * Both lyric view models receive the same lyric data and play position. applyLyricStyle styles
     * the listening one; applyAvatarStyle styles the singing one in the team colour.
     */
    val listeningLyricViewModel = listeningLyricVM ?: DolphinLyricViewModel()
    val singingLyricViewModel = singingLyricVM ?: DolphinLyricViewModel()
    /**
     * The left view model is fed from teamAData and the right from teamBData through the callbacks
     * in init.
     */
    val leftTeamViewModel = leftTeamVM ?: DolphinRoundTeamViewModel(DolphinRoundUITeamType.TEAM_A)
    val rightTeamViewModel = rightTeamVM ?: DolphinRoundTeamViewModel(DolphinRoundUITeamType.TEAM_B)
    val infoViewModel = infoVM ?: DolphinRoundInfoViewModel()
    val phaseAnnounceViewModel = phaseAnnounceVM ?: DolphinRoundPhaseAnnounceViewModel()
    val topSingInfoViewModel = topSingInfoVM ?: DolphinRoundTopSingInfoViewModel()
    val countdownViewModel = countdownVM ?: DolphinRoundCountdownViewModel()
    val songInfoViewModel = songInfoVM ?: DolphinRoundSongInfoViewModel()
    val resultViewModel = resultVM ?: DolphinRoundResultViewModel()
    val feedbackViewModel = feedbackVM ?: DolphinRoundFeedbackViewModel()
    val popularityViewModel = popularityVM ?: DolphinRoundPopularityViewModel()
    val singerInfoViewModel = singerInfoVM ?: DolphinRoundSingerInfoViewModel()
    val scorerViewModel = scorerVM ?: DolphinRoundScorerViewModel()
    val scoreBreakdownViewModel = scoreBreakdownVM ?: DolphinRoundScoreBreakdownViewModel()
    val settleViewModel = settleVM ?: DolphinRoundSettleViewModel()
    /**
     * Always created here, unlike the injectable children, and fed only by Ready-stage countdowns.
     */
    val lyricCountdownViewModel = DolphinRoundLyricCountdownViewModel()

    //endregion

    init {
        // 初始化样式
        applyLyricStyle()

        // Keeps the info bar's primary and secondary values in step with roundNumber and
        // totalRounds on every later change.
        roundNumber.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val value = roundNumber.get()
                infoViewModel.primaryValue.set(value)
            }
        })

        totalRounds.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val value = totalRounds.get()
                infoViewModel.secondaryValue.set(value)
            }
        })

        // A roster change rebuilds the left seat list from the members, or sets null when the team
        // or its member list is null. It then restyles the current singer, because the side lookup
        // depends on these rosters.
        teamAData.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val team = teamAData.get()
                leftTeamViewModel.observableValue.set(
                    team?.members?.map {
                        DolphinRoundTeamSeatViewModel(
                            it.userID,
                            it.nickname,
                            it.avatarURL
                        )
                    }
                )
                // 刷新队伍颜色
                refreshCurrentTeamStyle()
            }
        })

        // Same as the team A callback, for the right-hand seats.
        teamBData.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val team = teamBData.get()
                rightTeamViewModel.observableValue.set(
                    team?.members?.map {
                        DolphinRoundTeamSeatViewModel(
                            it.userID,
                            it.nickname,
                            it.avatarURL
                        )
                    }
                )
                // 刷新队伍颜色
                refreshCurrentTeamStyle()
            }
        })

        // Routes each new state. A status equal to the last applied one only refreshes progress.
        // Any other status runs the full switch, is logged with the previous status and the data
        // as JSON, and becomes roundStatus. ObservableField skips a set equal to its current
        // value, so pushing an equal data object does nothing at all.
        interactionData.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                interactionData.get()?.let { data ->
                    if (data.status == roundStatus) {
                        // 只是更新进度
                        updateProgressForData(data)
                    } else {
                        // 应用新状态
                        applyInteractionData(data)
                        DLog.i(
                            TAG,
                            DLog.format(
                                message = "update statusData",
                                metadata = mapOf(
                                    "preStatus" to roundStatus,
                                    "status" to data.status,
                                    "data" to gsonLazy.value.toJson(data)
                                )
                            )
                        )
                        // Recorded after applying, so while applyInteractionData runs, roundStatus
                        // still names the previous status.
                        roundStatus = data.status
                    }
                }
            }
        })

        // Registering a callback does not replay the current value, so the defaults are copied
        // into the info bar once here.
        infoViewModel.primaryValue.set(roundNumber.get())
        infoViewModel.secondaryValue.set(totalRounds.get())

        // 初始化当前交互数据
        interactionData.get()?.let { data ->
            applyInteractionData(data)
            roundStatus = data.status
        }
    }

    /**
     * Keeps only the application context, then reapplies the current state in full. This fills in
     * string labels and avatar styling that were skipped while no context was attached.
     */
    fun attachContext(context: Context) {
        this.context = context.applicationContext
        interactionData.get()?.let { data ->
            applyInteractionData(data)
            roundStatus = data.status
        }
    }

    /**
     * A is set before B, so the A callback's restyle runs while B still holds its old roster. The
     * B callback then restyles again with both rosters current.
     */
    fun setTeams(teamA: DolphinRoundUITeam?, teamB: DolphinRoundUITeam?) {
        teamAData.set(teamA)
        teamBData.set(teamB)
    }

    /**
     * Each set fires its own mirror callback into infoViewModel; an unchanged value fires nothing.
     */
    fun setRoundInfo(roundNum: Int, totalRounds: Int) {
        roundNumber.set(roundNum)
        this.totalRounds.set(totalRounds)
    }

    //region 更新方法

    fun setInteractionData(value: DolphinRoundInteractionData) {
        // The only entry for new states. The interactionData callback decides whether it gets a
        // full apply or a progress update.
        interactionData.set(value)
    }

    /**
     * Both lyric view models advance together, whichever one is on screen.
     */
    fun updateLyricPosition(positionMs: Long) {
        listeningLyricViewModel.updatePlayPosition(positionMs)
        singingLyricViewModel.updatePlayPosition(positionMs)
    }

    /**
     * Ready states call this with 0 and 0 to rewind the pitch line before singing starts.
     */
    fun updatePitchPosition(positionMs: Long, pitchValue: Int) {
        pitchLineViewModel.updatePitchProgress(positionMs, pitchValue)
    }

    /**
     * Forwards to the popularity view model. The Sing states write score and fullState directly
     * instead.
     */
    fun setScoreState(currentScore: Int, isFull: Boolean) {
        popularityViewModel.onScoreChanged(currentScore, isFull)
    }

    /**
     * Per-line and running scores go to the feedback view model, which every Ready and Sing state
     * resets.
     */
    fun updateScore(lineScore: Int, totalScore: Int, isPerfect: Boolean) {
        feedbackViewModel.updateScore(lineScore, totalScore, isPerfect)
    }

    //endregion

    //region 初始化方法

    fun setLyricData(lyricData: DolphinCommonUILyricData, lyricID: String?) {
        // An empty word list resets both lyric view models and leaves hasLyric false. Otherwise
        // both receive the same data and id.
        hasLyric.set(lyricData.words.isNotEmpty())
        if (lyricData.words.isEmpty()) {
            listeningLyricViewModel.resetLyric()
            singingLyricViewModel.resetLyric()
            return
        }

        listeningLyricViewModel.setLyricData(lyricData, lyricID)
        singingLyricViewModel.setLyricData(lyricData, lyricID)

        val currentStatus = interactionData.get()?.status
        val showListening = currentStatus == DolphinRoundUIStatus.GRAB_READY ||
            currentStatus == DolphinRoundUIStatus.GRAB_SING ||
            currentStatus == DolphinRoundUIStatus.PENDING

    }

    /**
     * Only the feedback view model's muted flag changes.
     */
    fun setMuted(isMuted: Boolean) {
        feedbackViewModel.muted.set(isMuted)
    }

    fun setPitchData(pitchData: DolphinCommonUIPitchLineData, pitchID: String?) {
        pitchLineViewModel.setPitchData(pitchData, pitchID)
    }

    //endregion

    //region 私有方法 - 倒计时

    private fun startCountdown(seconds: Int, isLyric: Boolean) {
        // Any thread may start a countdown. Off the main thread the start is posted, so it runs
        // after anything posted earlier, such as a stop queued by stopCountdown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startCountdownNow(seconds, isLyric)
        } else {
            mainHandler.post { startCountdownNow(seconds, isLyric) }
        }
    }

    private fun startCountdownNow(seconds: Int, isLyric: Boolean) {
        // Stopping first removes any pending tick, so two chains never run at once. It also zeroes
        // the lyric display, which the sync below refills when isLyric is true.
        stopCountdown()
        countdownSeconds = seconds
        isLyricCountdown = isLyric
        countdownRunning = true
        // Shows the starting value at once. With seconds at 0 or less, nothing is posted and the
        // displays keep that value.
        syncCountdownDisplays()
        if (seconds > 0) {
            mainHandler.postDelayed(countdownRunnable, 1000)
        }
    }

    private fun stopCountdown() {
        // Posted from other threads, so it runs after any start that was posted before it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { stopCountdown() }
            return
        }
        countdownRunning = false
        mainHandler.removeCallbacks(countdownRunnable)
        isLyricCountdown = false
        // Only the lyric display is zeroed. The other countdown displays keep their last value
        // until another state writes them.
        lyricCountdownViewModel.countdown.set(0)
    }

    /**
     * Mirrors countdownSeconds into the round countdown unless the mode is NO_GRAB, and always
     * into the announcement's roundNumber field. It reaches the lyric countdown only in Ready
     * stages, and the info subtitle only while that is non-null, which after applyInteractionData
     * holds only in Settled.
     */
    private fun syncCountdownDisplays() {
        // 无人抢唱阶段不更新倒计时
        if (phaseAnnounceViewModel.phaseMode.get() != DolphinRoundUIPhaseAnnounceMode.NO_GRAB) {
            countdownViewModel.countdown.set(countdownSeconds)
        }
        phaseAnnounceViewModel.roundNumber.set(countdownSeconds)
        if (isLyricCountdown) {
            lyricCountdownViewModel.countdown.set(countdownSeconds)
        }
        if (infoViewModel.subtitle.get() != null) {
            infoViewModel.subtitle.set(countdownSeconds)
        }
    }

    //endregion

    //region 核心状态机

    private fun applyInteractionData(data: DolphinRoundInteractionData) {
        // 非结算状态时重置信息栏
        if (data !is DolphinRoundInteractionData.Settled) {
            // Only Settled keeps the info subtitle and the settle data, so any other state clears
            // them. The null subtitle also stops syncCountdownDisplays from writing into it.
            infoViewModel.subtitle.set(null)
            settleViewModel.teamAObservable.set(null)
            settleViewModel.teamBObservable.set(null)
        }
        // Every state starts with the phase announcement hidden and modeless. Branches that show
        // it set both fields again below.
        phaseAnnounceViewModel.grabVisible.set(false)
        phaseAnnounceViewModel.phaseMode.set(null)

        // The when covers every state type. Each branch writes only the children its stage uses,
        // so fields a branch leaves alone keep what earlier states put there.
        when (data) {
            is DolphinRoundInteractionData.Pending -> {
                // Pending clears the result guard and stops any countdown. It drops both teams'
                // normal and highlight flags and shows the opening announcement.
                resultShown = false
                stopCountdown()
                setTeamHighlighted(false, false)
                setTeamActive(false, false)
                phaseAnnounceViewModel.grabVisible.set(true)
                phaseAnnounceViewModel.phaseMode.set(DolphinRoundUIPhaseAnnounceMode.OPENING)
            }

            is DolphinRoundInteractionData.Prepare -> {
                // Round intro. The announcement's countdownSeconds field receives the round
                // number, while its roundNumber field receives the ticking seconds through
                // syncCountdownDisplays.
                resultShown = false
                setTeamHighlighted(false, false)
                setTeamActive(false, false)
                phaseAnnounceViewModel.grabVisible.set(true)
                phaseAnnounceViewModel.phaseMode
                    .set(DolphinRoundUIPhaseAnnounceMode.ROUND_INTRO)
                phaseAnnounceViewModel.countdownSeconds.set(roundNumber.get())
                // Prepare and a NONE GrabResult show the intro part; WaitRespond and a NONE
                // RespondResult hide it.
                phaseAnnounceViewModel.introVisible.set(true)
                startCountdown(data.remainingSeconds, false)
            }

            is DolphinRoundInteractionData.GrabCount -> {
                // Grab countdown with collapsed song info. It shows the grab label and running
                // status from string resources, with loading on and no result subtitle.
                resultShown = false
                countdownViewModel.stageLabel.set(DolphinRoundUIGrabRespondType.GRAB)
                songInfoViewModel.songName.set(data.songName)
                songInfoViewModel.statusText
                    .set(getResourceText(R.string.roundui_grab_respond_type_grab_label))
                songInfoViewModel.teamAName.set(getResourceText(R.string.roundui_grab_status_running))
                songInfoViewModel.loading.set(true)
                songInfoViewModel.subtitle.set(null)
                songInfoViewModel.expanded.set(false)
                phaseAnnounceViewModel.grabVisible.set(true)
                phaseAnnounceViewModel.phaseMode.set(null)
                startCountdown(data.remainingSeconds, false)
            }

            is DolphinRoundInteractionData.GrabResult -> {
                // Clears popularity, then expands song info with the result as its subtitle. A
                // NONE result switches the announcement to NO_GRAB, which also keeps countdown
                // ticks away from countdownViewModel.
                resetPopularityState()
                songInfoViewModel.songName.set(data.songName)
                songInfoViewModel.statusText
                    .set(getResourceText(R.string.roundui_grab_respond_type_grab_label))
                songInfoViewModel.teamAName.set(getResourceText(R.string.roundui_grab_status_running))
                songInfoViewModel.loading.set(true)
                songInfoViewModel.subtitle.set(data.result)
                songInfoViewModel.expanded.set(true)
                val announceMode =
                    if (data.result == DolphinRoundUIGrabRespondResult.NONE) {
                        DolphinRoundUIPhaseAnnounceMode.NO_GRAB
                    } else {
                        null
                    }
                phaseAnnounceViewModel.phaseMode.set(announceMode)

                // NONE means no one grabbed: the result panel hides and the announcement runs a
                // countdown. Any other result fills the result panel for the singer.
                when (data.result) {
                    DolphinRoundUIGrabRespondResult.NONE -> {
                        resultViewModel.grabResultVisible.set(false)
                        if (shouldPlayGrabRespondResultSoundFlag) {
                            phaseAnnounceViewModel.subtitle.set(
                                getResultText(
                                    DolphinRoundUIGrabRespondType.GRAB,
                                    data.result
                                )
                            )
                            // The flag is flipped instead of set to true, so every call changes it
                            // and a notification always goes out. A null value counts as false.
                            val noGrabVisible = phaseAnnounceViewModel.noGrabVisible.get() ?: false
                            phaseAnnounceViewModel.noGrabVisible.set(!noGrabVisible)
                        }
                        phaseAnnounceViewModel.grabVisible.set(true)
                        phaseAnnounceViewModel.phaseMode
                            .set(DolphinRoundUIPhaseAnnounceMode.NO_GRAB)
                        // As in Prepare, the round number goes to countdownSeconds and the
                        // remaining seconds to roundNumber. The round countdown is zeroed here
                        // because NO_GRAB mode stops the ticks from updating it.
                        phaseAnnounceViewModel.countdownSeconds.set(roundNumber.get())
                        phaseAnnounceViewModel.introVisible.set(true)
                        phaseAnnounceViewModel.roundNumber.set(data.remainingSeconds)
                        countdownViewModel.countdown.set(0)
                        countdownViewModel.stageLabel.set(DolphinRoundUIGrabRespondType.GRAB)
                        startCountdown(data.remainingSeconds, false)
                    }
                    else -> {
                        phaseAnnounceViewModel.grabVisible.set(false)
                        phaseAnnounceViewModel.phaseMode.set(null)
                        // Without a singerUser the result panel is left as it was, though the song
                        // info above has already been updated.
                        data.singerUser?.let { singerUser ->
                            resultViewModel.grabResultTitle
                                .set(DolphinRoundUIGrabRespondType.GRAB)
                            resultViewModel.noneResultTitle.set(data.result)
                            // The side here comes only from the roster lookup. It is null when the
                            // singer is in neither team.
                            resultViewModel.respondResultTitle
                                .set(resolveTeamSideByUid(singerUser.userID))
                            resultViewModel.grabLabelText.set(singerUser.nickname)
                            resultViewModel.respondLabelText.set(singerUser.avatarURL)
                            resultViewModel.teamAScore.set(roundNumber.get())
                            resultViewModel.teamBScore.set(totalRounds.get())
                            if (shouldPlayGrabRespondResultSoundFlag) {
                                resultViewModel.pendingResult
                                    .set(
                                        getResultText(
                                            DolphinRoundUIGrabRespondType.GRAB,
                                            data.result
                                        )
                                    )
                            }
                            // The first pass in a cycle flips respondResultVisible (when sounds
                            // are on) and shows the panel. Later passes only refresh the text
                            // fields set above.
                            if (!resultShown) {
                                if (shouldPlayGrabRespondResultSoundFlag) {
                                    val respondVisible =
                                        resultViewModel.respondResultVisible.get() ?: false
                                    resultViewModel.respondResultVisible
                                        .set(!respondVisible)
                                }
                                resultViewModel.grabResultVisible.set(true)
                                resultShown = true
                            }
                        }
                    }
                }
            }

            is DolphinRoundInteractionData.GrabReady -> {
                // Ready stage before singing. The top info bar shows, and popularity starts at
                // zero and not full. The lyric countdown runs for readyDurationSec, and lyric and
                // pitch rewind to the start with cleared hits.
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                feedbackViewModel.reset()
                // fullVisible is flipped only when it already holds a value; a null field stays
                // null.
                val fullVisible = popularityViewModel.fullVisible.get()
                if (fullVisible != null) {
                    popularityViewModel.fullVisible.set(!fullVisible)
                }
                topSingInfoViewModel.singerName.set(data.singerUser.nickname)
                topSingInfoViewModel.teamBName.set(data.songName)
                topSingInfoViewModel.teamAName
                    .set(getResourceText(R.string.roundui_grab_respond_type_grab_label))
                // An explicit TEAM_A or TEAM_B wins. UNKNOWN or null falls back to the roster
                // lookup.
                val teamSide = resolveTeamSide(data.teamSide, data.singerUser.userID)
                topSingInfoViewModel.sessionText.set(teamSide)
                topSingInfoViewModel.visibleFlag.set(true)
                popularityViewModel.fullState.set(false)
                popularityViewModel.score.set(0)
                popularityViewModel.actionLabelText.set(teamSide)
                // Returns early without a context, so colour and avatar apply only after
                // attachContext.
                applyAvatarStyle(data.singerUser.avatarURL, teamSide)
                startCountdown(data.readyDurationSec, true)
                updateLyricPosition(0)
                updatePitchPosition(0, 0)
                pitchLineViewModel.clearHitPitch()
            }

            is DolphinRoundInteractionData.GrabSing -> {
                // Sets the same fields as GrabReady, except that the top info hides and popularity
                // comes from the state. There is no countdown or rewind, so a still-running Ready
                // countdown keeps ticking.
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                feedbackViewModel.reset()
                val fullVisible = popularityViewModel.fullVisible.get()
                if (fullVisible != null) {
                    popularityViewModel.fullVisible.set(!fullVisible)
                }
                topSingInfoViewModel.singerName.set(data.singerUser.nickname)
                topSingInfoViewModel.teamBName.set(data.songName)
                topSingInfoViewModel.teamAName
                    .set(getResourceText(R.string.roundui_grab_respond_type_grab_label))
                val teamSide = resolveTeamSide(data.teamSide, data.singerUser.userID)
                topSingInfoViewModel.sessionText.set(teamSide)
                topSingInfoViewModel.visibleFlag.set(false)
                popularityViewModel.fullState.set(data.isPopularityScoreMax)
                popularityViewModel.score.set(data.popularityScore)
                popularityViewModel.actionLabelText.set(teamSide)
                applyAvatarStyle(data.singerUser.avatarURL, teamSide)
            }

            is DolphinRoundInteractionData.GrabScore -> {
                // Scoring in progress. Singer info is filled and the scorer seats are rebuilt; a
                // seat without a user maps to id 0 and empty strings.
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                singerInfoViewModel.songName.set(data.singerUser.avatarURL)
                singerInfoViewModel.singerName.set(data.songName)
                singerInfoViewModel.sessionLabel.set(data.singerUser.nickname)
                singerInfoViewModel.teamALabel
                    .set(getResourceText(R.string.roundui_grab_score_label))
                singerInfoViewModel.teamAAvatarUrl
                    .set(DolphinRoundUIGrabRespondType.GRAB)
                singerInfoViewModel.teamBAvatarUrl
                    .set(resolveTeamSideByUid(data.singerUser.userID))
                scorerViewModel.seatModels.set(
                    data.scorerSeats.map { seat ->
                        DolphinRoundScorerSeatViewModel(
                            seat.user?.userID ?: 0L,
                            seat.user?.nickname ?: "",
                            seat.user?.avatarURL ?: "",
                            seat.status,
                            seat.score,
                            seat.scoreDesc
                        )
                    }
                )
            }

            is DolphinRoundInteractionData.GrabScored -> {
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                singerInfoViewModel.songName.set(data.singerUser.avatarURL)
                singerInfoViewModel.singerName.set(data.songName)
                singerInfoViewModel.sessionLabel.set(data.singerUser.nickname)
                singerInfoViewModel.teamALabel.set(getResourceText(R.string.roundui_grab_score_label))
                singerInfoViewModel.teamAAvatarUrl.set(DolphinRoundUIGrabRespondType.GRAB)
                singerInfoViewModel.teamBAvatarUrl.set(resolveTeamSideByUid(data.singerUser.userID))
                // totalLabelValue goes to -1 and then to totalScore. Because ObservableField
                // ignores equal sets, this makes a notification fire even when totalScore matches
                // the previous value; the other three fields are set only once.
                scoreBreakdownViewModel.totalLabelValue.set(-1)
                scoreBreakdownViewModel.detailScoreValue.set(data.sideScore)
                scoreBreakdownViewModel.detailLabelValue.set(data.popularityScore)
                scoreBreakdownViewModel.totalScoreValue.set(data.judgeScore)
                scoreBreakdownViewModel.totalLabelValue.set(data.totalScore)
            }

            is DolphinRoundInteractionData.WaitRespond -> {
                // The side named by teamSide gets normalFlag, and every side it does not name gets
                // highlightFlag. TEAM_A gives normal (true, false) and highlight (false, true).
                // UNKNOWN or null gives neither side normal and highlights both.
                val isTeamA = data.teamSide == DolphinRoundUITeamType.TEAM_A
                setTeamHighlighted(
                    isTeamA,
                    data.teamSide == DolphinRoundUITeamType.TEAM_B
                )
                setTeamActive(
                    data.teamSide != DolphinRoundUITeamType.TEAM_A,
                    data.teamSide != DolphinRoundUITeamType.TEAM_B
                )
                DLog.i(TAG, "WaitRespond, teamSide: ${data.teamSide}")
                // Round intro with the intro part hidden. The remaining seconds are written once
                // here, and the countdown keeps them current afterwards.
                phaseAnnounceViewModel.grabVisible.set(true)
                phaseAnnounceViewModel.phaseMode
                    .set(DolphinRoundUIPhaseAnnounceMode.ROUND_INTRO)
                phaseAnnounceViewModel.countdownSeconds.set(roundNumber.get())
                phaseAnnounceViewModel.introVisible.set(false)
                phaseAnnounceViewModel.roundNumber.set(data.remainingSeconds)
                startCountdown(data.remainingSeconds, false)
            }

            is DolphinRoundInteractionData.RespondCount -> {
                // Respond counterpart of GrabCount. It uses respond labels, puts the responding
                // side in teamBName and turns loading off.
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                resultShown = false
                countdownViewModel.stageLabel.set(DolphinRoundUIGrabRespondType.RESPOND)
                songInfoViewModel.songName.set(data.songName)
                songInfoViewModel.statusText
                    .set(getResourceText(R.string.roundui_respond_short_label))
                songInfoViewModel.teamAName
                    .set(getResourceText(R.string.roundui_respond_status_running))
                songInfoViewModel.teamBName.set(data.teamSide)
                songInfoViewModel.loading.set(false)
                songInfoViewModel.subtitle.set(null)
                songInfoViewModel.expanded.set(false)
                startCountdown(data.remainingSeconds, false)
            }

            is DolphinRoundInteractionData.RespondResult -> {
                // Like GrabResult, but the side comes straight from data.teamSide. A NONE result
                // returns to a round-intro countdown instead of NO_GRAB.
                resetPopularityState()
                countdownViewModel.stageLabel.set(DolphinRoundUIGrabRespondType.RESPOND)
                songInfoViewModel.songName.set(data.songName)
                songInfoViewModel.statusText
                    .set(getResourceText(R.string.roundui_respond_short_label))
                songInfoViewModel.teamAName.set(getResourceText(R.string.roundui_respond_status_running))
                songInfoViewModel.teamBName.set(data.teamSide)
                songInfoViewModel.loading.set(false)
                songInfoViewModel.subtitle.set(data.result)
                songInfoViewModel.expanded.set(true)
                val hasResult = data.result != DolphinRoundUIGrabRespondResult.NONE
                if (hasResult) {
                    // The listening lyric styling is applied again whenever a respond result names
                    // a winner.
                    applyLyricStyle()
                    data.singerUser?.let { singerUser ->
                        resultViewModel.grabResultTitle
                            .set(DolphinRoundUIGrabRespondType.RESPOND)
                        resultViewModel.noneResultTitle.set(data.result)
                        resultViewModel.respondResultTitle
                            .set(data.teamSide)
                        resultViewModel.grabLabelText.set(singerUser.nickname)
                        resultViewModel.respondLabelText.set(singerUser.avatarURL)
                        resultViewModel.teamAScore.set(roundNumber.get())
                        resultViewModel.teamBScore.set(totalRounds.get())
                        if (shouldPlayGrabRespondResultSoundFlag) {
                            resultViewModel.pendingResult
                                .set(
                                    getResultText(
                                        DolphinRoundUIGrabRespondType.RESPOND,
                                        data.result
                                    )
                                )
                        }
                        if (!resultShown) {
                            if (shouldPlayGrabRespondResultSoundFlag) {
                                val respondVisible =
                                    resultViewModel.respondResultVisible.get() ?: false
                                resultViewModel.respondResultVisible
                                    .set(!respondVisible)
                            }
                            resultViewModel.grabResultVisible.set(true)
                            resultShown = true
                        }
                    }
                } else {
                    resultViewModel.grabResultVisible.set(false)
                    if (shouldPlayGrabRespondResultSoundFlag) {
                        phaseAnnounceViewModel.subtitle
                            .set(
                                getResultText(
                                    DolphinRoundUIGrabRespondType.RESPOND,
                                    data.result
                                )
                            )
                        val noGrabVisible = phaseAnnounceViewModel.noGrabVisible.get() ?: false
                        phaseAnnounceViewModel.noGrabVisible.set(!noGrabVisible)
                    }
                    phaseAnnounceViewModel.grabVisible.set(true)
                    phaseAnnounceViewModel.phaseMode
                        .set(DolphinRoundUIPhaseAnnounceMode.ROUND_INTRO)
                    phaseAnnounceViewModel.countdownSeconds.set(roundNumber.get())
                    phaseAnnounceViewModel.introVisible.set(false)
                    phaseAnnounceViewModel.roundNumber.set(data.remainingSeconds)
                    startCountdown(data.remainingSeconds, false)
                }
            }

            is DolphinRoundInteractionData.RespondReady -> {
                // Mirrors GrabReady, with the respond stage label in teamAName.
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                feedbackViewModel.reset()
                val fullVisible = popularityViewModel.fullVisible.get()
                if (fullVisible != null) {
                    popularityViewModel.fullVisible.set(!fullVisible)
                }
                topSingInfoViewModel.singerName.set(data.singerUser.nickname)
                topSingInfoViewModel.teamBName.set(data.songName)
                topSingInfoViewModel.teamAName
                    .set(getResourceText(R.string.roundui_respond_stage_label))
                val teamSide = resolveTeamSide(data.teamSide, data.singerUser.userID)
                topSingInfoViewModel.sessionText.set(teamSide)
                topSingInfoViewModel.visibleFlag.set(true)
                popularityViewModel.fullState.set(false)
                popularityViewModel.score.set(0)
                popularityViewModel.actionLabelText.set(teamSide)
                applyAvatarStyle(data.singerUser.avatarURL, teamSide)
                startCountdown(data.readyDurationSec, true)
                updateLyricPosition(0)
                updatePitchPosition(0, 0)
                pitchLineViewModel.clearHitPitch()
            }

            is DolphinRoundInteractionData.RespondSing -> {
                // Mirrors GrabSing, with the respond stage label in teamAName.
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                feedbackViewModel.reset()
                val fullVisible = popularityViewModel.fullVisible.get()
                if (fullVisible != null) {
                    popularityViewModel.fullVisible.set(!fullVisible)
                }
                topSingInfoViewModel.singerName.set(data.singerUser.nickname)
                topSingInfoViewModel.teamBName.set(data.songName)
                topSingInfoViewModel.teamAName
                    .set(getResourceText(R.string.roundui_respond_stage_label))
                val teamSide = resolveTeamSide(data.teamSide, data.singerUser.userID)
                topSingInfoViewModel.sessionText.set(teamSide)
                topSingInfoViewModel.visibleFlag.set(false)
                popularityViewModel.fullState.set(data.isPopularityScoreMax)
                popularityViewModel.score.set(data.popularityScore)
                popularityViewModel.actionLabelText.set(teamSide)
                applyAvatarStyle(data.singerUser.avatarURL, teamSide)
            }

            is DolphinRoundInteractionData.RespondScore -> {
                // Mirrors GrabScore, with respond labels and type.
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                singerInfoViewModel.songName.set(data.singerUser.avatarURL)
                singerInfoViewModel.singerName.set(data.songName)
                singerInfoViewModel.sessionLabel.set(data.singerUser.nickname)
                singerInfoViewModel.teamALabel
                    .set(getResourceText(R.string.roundui_respond_score_label))
                singerInfoViewModel.teamAAvatarUrl
                    .set(DolphinRoundUIGrabRespondType.RESPOND)
                singerInfoViewModel.teamBAvatarUrl
                    .set(resolveTeamSideByUid(data.singerUser.userID))
                scorerViewModel.seatModels.set(
                    data.scorerSeats.map { seat ->
                        DolphinRoundScorerSeatViewModel(
                            seat.user?.userID ?: 0L,
                            seat.user?.nickname ?: "",
                            seat.user?.avatarURL ?: "",
                            seat.status,
                            seat.score,
                            seat.scoreDesc
                        )
                    }
                )
            }

            is DolphinRoundInteractionData.RespondScored -> {
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                singerInfoViewModel.songName.set(data.singerUser.avatarURL)
                singerInfoViewModel.singerName.set(data.songName)
                singerInfoViewModel.sessionLabel.set(data.singerUser.nickname)
                singerInfoViewModel.teamALabel
                    .set(getResourceText(R.string.roundui_respond_score_label))
                singerInfoViewModel.teamAAvatarUrl
                    .set(DolphinRoundUIGrabRespondType.RESPOND)
                singerInfoViewModel.teamBAvatarUrl
                    .set(resolveTeamSideByUid(data.singerUser.userID))
                // All four fields go to -1 first, so each of the following sets fires a change
                // even when a score repeats the previous value.
                scoreBreakdownViewModel.detailScoreValue.set(-1)
                scoreBreakdownViewModel.detailLabelValue.set(-1)
                scoreBreakdownViewModel.totalScoreValue.set(-1)
                scoreBreakdownViewModel.totalLabelValue.set(-1)
                scoreBreakdownViewModel.detailScoreValue.set(data.sideScore)
                scoreBreakdownViewModel.detailLabelValue.set(data.popularityScore)
                scoreBreakdownViewModel.totalScoreValue.set(data.judgeScore)
                scoreBreakdownViewModel.totalLabelValue.set(data.totalScore)
            }

            is DolphinRoundInteractionData.Complete -> {
                // Ends the countdown and hides the announcement; no other child is touched.
                stopCountdown()
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
            }

            is DolphinRoundInteractionData.Settled -> {
                // Settlement fills the settle view model with the overall result and one record
                // per sung round. It starts a countdown only when the remaining time is positive.
                // It also puts the remaining seconds in the info subtitle, so later ticks mirror
                // into it.
                stopCountdown()
                phaseAnnounceViewModel.grabVisible.set(false)
                phaseAnnounceViewModel.phaseMode.set(null)
                settleViewModel.teamAObservable.set(data.result)
                settleViewModel.teamBObservable.set(
                    data.rounds.map { record ->
                        DolphinRoundSettleSingRecordViewModel(
                            record.singer.nickname,
                            record.singer.avatarURL,
                            record.songName,
                            record.totalScore,
                            record.teamSide
                        )
                    }
                )
                if (data.remainingSeconds > 0) {
                    startCountdown(data.remainingSeconds, false)
                }
                infoViewModel.subtitle.set(data.remainingSeconds)
                // Flipped rather than set, so each full Settled apply notifies; a null value
                // counts as false.
                val infoVisible = infoViewModel.visible.get() ?: false
                infoViewModel.visible.set(!infoVisible)
            }
        }
    }

    /**
     * Runs for a state whose status matches the last applied one. It touches only what moves
     * within a stage: countdowns that drifted, team style, popularity, scorer seats and settlement
     * data.
     */
    private fun updateProgressForData(data: DolphinRoundInteractionData) {
        when (data) {
            is DolphinRoundInteractionData.Prepare -> {
                if (isCountdownChanged(data.remainingSeconds)) {
                    phaseAnnounceViewModel.roundNumber.set(data.remainingSeconds)
                    startCountdown(data.remainingSeconds, false)
                }
            }
            is DolphinRoundInteractionData.GrabCount -> {
                if (isCountdownChanged(data.remainingSeconds)) {
                    startCountdown(data.remainingSeconds, false)
                }
            }
            is DolphinRoundInteractionData.GrabResult -> {
                // A result that names a winner has no countdown, so only a NONE result checks for
                // drift.
                if (data.result == DolphinRoundUIGrabRespondResult.NONE &&
                    isCountdownChanged(data.remainingSeconds)
                ) {
                    phaseAnnounceViewModel.roundNumber.set(data.remainingSeconds)
                    startCountdown(data.remainingSeconds, false)
                }
            }
            is DolphinRoundInteractionData.GrabReady -> {
                // Reapplies side and colour without forcing the avatar. The pitch line and singing
                // lyric are restyled only when the resolved side differs from the one shown.
                applyTeamStyle(data.teamSide, data.singerUser.userID, data.singerUser.avatarURL, false)
            }
            is DolphinRoundInteractionData.GrabSing -> {
                applyTeamStyle(data.teamSide, data.singerUser.userID, data.singerUser.avatarURL, false)
                popularityViewModel.score.set(data.popularityScore)
                popularityViewModel.fullState.set(data.isPopularityScoreMax)
            }
            is DolphinRoundInteractionData.GrabScore -> {
                // Seats are updated in place here, rather than rebuilt as in the full switch.
                scorerViewModel.updateSeatScores(data.scorerSeats)
            }
            is DolphinRoundInteractionData.GrabScored -> {
                // 抢唱结果面板快照，不更新
            }
            is DolphinRoundInteractionData.WaitRespond -> {
                if (isCountdownChanged(data.remainingSeconds)) {
                    phaseAnnounceViewModel.roundNumber.set(data.remainingSeconds)
                    startCountdown(data.remainingSeconds, false)
                }
            }
            is DolphinRoundInteractionData.RespondCount -> {
                if (isCountdownChanged(data.remainingSeconds)) {
                    startCountdown(data.remainingSeconds, false)
                }
            }
            is DolphinRoundInteractionData.RespondResult -> {
                if (data.result == DolphinRoundUIGrabRespondResult.NONE &&
                    isCountdownChanged(data.remainingSeconds)
                ) {
                    phaseAnnounceViewModel.roundNumber.set(data.remainingSeconds)
                    startCountdown(data.remainingSeconds, false)
                }
            }
            is DolphinRoundInteractionData.RespondReady -> {
                applyTeamStyle(data.teamSide, data.singerUser.userID, data.singerUser.avatarURL, false)
            }
            is DolphinRoundInteractionData.RespondSing -> {
                applyTeamStyle(data.teamSide, data.singerUser.userID, data.singerUser.avatarURL, false)
                popularityViewModel.score.set(data.popularityScore)
                popularityViewModel.fullState.set(data.isPopularityScoreMax)
            }
            is DolphinRoundInteractionData.RespondScore -> {
                scorerViewModel.updateSeatScores(data.scorerSeats)
            }
            is DolphinRoundInteractionData.RespondScored -> {
                // 跟唱结果面板快照，不更新
            }
            is DolphinRoundInteractionData.Pending,
            is DolphinRoundInteractionData.Complete -> {
                // 无进度需要更新
            }
            is DolphinRoundInteractionData.Settled -> {
                // Settlement data is replaced on every update, while the countdown restarts only
                // on drift. The subtitle takes the server value each time and ticks on from there.
                settleViewModel.teamAObservable.set(data.result)
                settleViewModel.teamBObservable.set(
                    data.rounds.map { record ->
                        DolphinRoundSettleSingRecordViewModel(
                            record.singer.nickname,
                            record.singer.avatarURL,
                            record.songName,
                            record.totalScore,
                            record.teamSide
                        )
                    }
                )
                if (isCountdownChanged(data.remainingSeconds)) {
                    startCountdown(data.remainingSeconds, false)
                }
                infoViewModel.subtitle.set(data.remainingSeconds)
            }
        }
    }

    /**
     * Restart threshold: the local countdown may differ from the server by one second without a
     * restart. With countdownSeconds at 5, a target of 4 or 6 keeps ticking, while 3 or 7 restarts
     * from the target.
     */
    private fun isCountdownChanged(targetSeconds: Int): Boolean {
        return Math.abs(targetSeconds - countdownSeconds) > 1
    }

    //endregion

    //region 私有方法 - 样式与主题

    private fun resetPopularityState() {
        // Zeroes the score, clears the full state, and flips fullVisible only if it already holds
        // a value.
        popularityViewModel.score.set(0)
        popularityViewModel.fullState.set(false)
        val fullVisible = popularityViewModel.fullVisible.get()
        if (fullVisible != null) {
            popularityViewModel.fullVisible.set(!fullVisible)
        }
    }

    /**
     * Writes normalFlag on both team view models. WaitRespond sets it for the side the state
     * names, while Pending and Prepare clear both.
     */
    private fun setTeamHighlighted(normalA: Boolean, normalB: Boolean) {
        leftTeamViewModel.normalFlag.set(normalA)
        rightTeamViewModel.normalFlag.set(normalB)
    }

    /**
     * Writes highlightFlag on both team view models. WaitRespond sets it for each side the state
     * does not name.
     */
    private fun setTeamActive(highlightA: Boolean, highlightB: Boolean) {
        leftTeamViewModel.highlightFlag.set(highlightA)
        rightTeamViewModel.highlightFlag.set(highlightB)
    }

    // 队伍数据变化后，按当前演唱阶段重新应用队伍样式
    private fun refreshCurrentTeamStyle() {
        // Only the Ready and Sing states have a singer on stage. They force the avatar, so a
        // roster that arrives after the state still gets the team colour applied.
        val data = interactionData.get() ?: return
        when (data) {
            is DolphinRoundInteractionData.GrabReady ->
                applyTeamStyle(data.teamSide, data.singerUser.userID, data.singerUser.avatarURL, true)
            is DolphinRoundInteractionData.GrabSing ->
                applyTeamStyle(data.teamSide, data.singerUser.userID, data.singerUser.avatarURL, true)
            is DolphinRoundInteractionData.RespondReady ->
                applyTeamStyle(data.teamSide, data.singerUser.userID, data.singerUser.avatarURL, true)
            is DolphinRoundInteractionData.RespondSing ->
                applyTeamStyle(data.teamSide, data.singerUser.userID, data.singerUser.avatarURL, true)
            else -> {}
        }
    }

    private fun applyTeamStyle(
        teamSide: DolphinRoundUITeamType?,
        userId: Long,
        avatarUrl: String,
        forceAvatar: Boolean
    ) {
        val resolved = resolveTeamSide(teamSide, userId)
        // Compared before the set below, which would make the two values equal.
        val changed = topSingInfoViewModel.sessionText.get() != resolved
        topSingInfoViewModel.sessionText.set(resolved)
        popularityViewModel.actionLabelText.set(resolved)
        if (forceAvatar || changed) applyAvatarStyle(avatarUrl, resolved)
    }

    private fun resolveTeamSide(
        teamSide: DolphinRoundUITeamType?,
        userId: Long
    ): DolphinRoundUITeamType? {
        // UNKNOWN is treated like null, so only TEAM_A or TEAM_B passes through as given.
        val side = if (teamSide == DolphinRoundUITeamType.UNKNOWN) null else teamSide
        return side ?: resolveTeamSideByUid(userId)
    }

    /**
     * Team A is checked first, so a user listed in both rosters resolves to TEAM_A. Empty or null
     * rosters are skipped, and a user in neither gives null.
     */
    private fun resolveTeamSideByUid(userId: Long): DolphinRoundUITeamType? {
        teamAData.get()?.members?.takeIf { it.isNotEmpty() }?.let { members ->
            if (members.any { it.userID == userId }) return DolphinRoundUITeamType.TEAM_A
        }
        teamBData.get()?.members?.takeIf { it.isNotEmpty() }?.let { members ->
            if (members.any { it.userID == userId }) return DolphinRoundUITeamType.TEAM_B
        }
        return null
    }

    private fun applyAvatarStyle(avatarUrl: String, teamSide: DolphinRoundUITeamType?) {
        // Without a context nothing is styled, including the parts that do not need one.
        val ctx = context ?: return
        val style = DolphinRoundInteractionMediaStyle
        val color = style.getTeamColor(ctx, teamSide)
        // The singing lyric is mirrored, single-coloured in the team colour, disabled, centred and
        // sized 14 and 12 sp. The pitch line gets a style built from the same colour plus the
        // singer's avatar.
        singingLyricViewModel.setMirrorEnabled(true)
        singingLyricViewModel.setColors(listOf(color))
        singingLyricViewModel.setEnabled(false)
        singingLyricViewModel.setAlignmentMode(DolphinLyricAlignmentMode.CENTER)
        singingLyricViewModel.setTextSizeSp(14f)
        singingLyricViewModel.setSubTextSizeSp(12f)
        pitchLineViewModel.setStyleConfig(style.buildPitchLineStyle(color))
        pitchLineViewModel.updateAvatar(avatarUrl)
    }

    private fun applyLyricStyle() {
        // Fixed styling for the listening lyric: unmirrored, left-aligned, enabled and
        // highlighted. The five colour values below form its palette, and the first also serves as
        // its main colour.
        listeningLyricViewModel.setMirrorEnabled(false)
        listeningLyricViewModel.setAlignmentMode(DolphinLyricAlignmentMode.LEFT)
        val colors =
            listOf(
                -3407928,
                -1835083,
                -4325633,
                -3297025,
                -17419
            )
        listeningLyricViewModel.setColors(colors)
        listeningLyricViewModel.setColor(colors[0])
        listeningLyricViewModel.setTextSizeSp(14f)
        listeningLyricViewModel.setSubTextSizeSp(12f)
        listeningLyricViewModel.setEnabled(true)
        listeningLyricViewModel.setLengthDp(22f)
        listeningLyricViewModel.setHighlightEnabled(true)
    }

    //endregion

    //region 资源与颜色映射

    private fun getResultText(
        type: DolphinRoundUIGrabRespondType,
        result: DolphinRoundUIGrabRespondResult
    ): String {
        // NONE picks the none asset for either type. SUCCESS and RANDOM pick the grab or respond
        // asset by type. Both whens are exhaustive over their enums, so a new value must be
        // handled here before the code compiles.
        val textRes = when (result) {
            DolphinRoundUIGrabRespondResult.NONE -> resultViewModel.noneSoundAsset
            DolphinRoundUIGrabRespondResult.SUCCESS, DolphinRoundUIGrabRespondResult.RANDOM ->
                when (type) {
                    DolphinRoundUIGrabRespondType.GRAB -> resultViewModel.grabSoundAsset
                    DolphinRoundUIGrabRespondType.RESPOND -> resultViewModel.respondSoundAsset
                }
        }
        return textRes
    }

    //endregion

    //region 字符串资源工具

    private fun getResourceText(resId: Int): String {
        // Returns an empty string when no context is attached yet. attachContext reapplies the
        // current state, so these labels get refilled then.
        return context?.getString(resId) ?: ""
    }

    //endregion
}
