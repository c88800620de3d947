/*
 * Turns each pushed round-game snapshot into UI events for a live room, one LiveData stream per
 * kind of stage display. setGameData is the entry point. It drops repeat pushes, re-reads the
 * user's own seat from FunModeManager into the role, word and vote state, and stores the game and
 * gaming data. It then posts to the stream that matches the stage number. The query methods read
 * back those stored values or re-scan the current seat list, and canQuiteLive combines them to
 * decide whether leaving is allowed. startCountDown and stopCountDown drive a repeating task that
 * feeds a TextView and currentCountDownLiveData; stopCountDown also runs at every accepted push
 * and in onCleared. resetGame clears the round so the next push is always accepted.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import android.widget.TextView
import java.lang.ref.WeakReference
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.bean.LiveGameSettingInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LiveGameStageImgInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LiveGameStageTextInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteractedGamingData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterGameData
import com.zentezo.zalnera.live.service.roomGame.rds.LiveInteractGameRdsUtil
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * @desc 房间玩法-阶段逻辑
 *
 */
class LiveGameStageViewModel : BaseV2ViewModel() {

    // 玩法信息
    private val gameTypeLiveData = MutableLiveData<Int>()

    // 主持人设置玩法信息
    private val gameLiveData = MutableLiveData<LiveInteracterGameData>()

    // 游戏阶段数据
    private val gamingLiveData = MutableLiveData<LiveInteractedGamingData>()

    // 游戏设置
    private val onGameSettingLiveData = MutableLiveData<LiveGameSettingInfo>()

    // 主持人设置词语/炸弹数字
    private val onGameWordSettingLiveData = MutableLiveData<LiveGameSettingInfo>()

    // 文字数字炸弹文字显示
    private val onTextChangeLiveData = MutableLiveData<LiveGameStageTextInfo>()

    // 显示词语
    private val onShowWordLiveData = MutableLiveData<LiveGameStageTextInfo>()

    // 自己发言
    private val onSelfPlayingLiveData = MutableLiveData<LiveGameStageTextInfo>()

    // 平局结果
    private val onGameDrawLiveData = MutableLiveData<LiveGameStageTextInfo>()

    // 投票结果：游戏继续
    private val onGameOnLiveData = MutableLiveData<LiveGameStageTextInfo>()

    // 投票结果：游戏结束
    private val onGameOverLiveData = MutableLiveData<LiveGameStageTextInfo>()

    // 结果页显示
    private val onGameResultDisplayLiveData = MutableLiveData<LiveGameStageImgInfo>()

    // 游戏角色
    private val gameRoleLiveData = MutableLiveData<Int>()

    // 单词
    private val myWordLiveData = MutableLiveData<String>()

    //当前倒计时
    internal val currentCountDownLiveData = MutableLiveData<Long>()

    /**
     * Only stored by setIsSoftKeyboardOpen and returned by getIsSoftKeyboardOpen; no logic in this
     * class reads it.
     */
    private var softKeyboardOpen: Boolean = false

    /**
     * Each getter hands out the private mutable stream typed as read-only LiveData, so only this
     * ViewModel can post stage events.
     */
    fun getOnGameSettingLiveData(): LiveData<LiveGameSettingInfo> = onGameSettingLiveData

    fun getOnGameWordSettingLiveData(): LiveData<LiveGameSettingInfo> = onGameWordSettingLiveData

    fun getGameTypeLiveData(): LiveData<Int> = gameTypeLiveData

    fun getOnShowWordLiveData(): LiveData<LiveGameStageTextInfo> = onShowWordLiveData

    fun getOnGameOverLiveData(): LiveData<LiveGameStageTextInfo> = onGameOverLiveData

    fun getOnGameResultDisplayLiveData(): LiveData<LiveGameStageImgInfo> =
        onGameResultDisplayLiveData

    fun getOnGameDrawLiveData(): LiveData<LiveGameStageTextInfo> = onGameDrawLiveData

    fun getOnGameOnLiveData(): LiveData<LiveGameStageTextInfo> = onGameOnLiveData

    fun getOnSelfPlayingLiveData(): LiveData<LiveGameStageTextInfo> = onSelfPlayingLiveData

    fun getGameLiveData(): LiveData<LiveInteracterGameData> = gameLiveData

    fun getOnTextChangeLiveData(): LiveData<LiveGameStageTextInfo> = onTextChangeLiveData

    fun getCurrentCountDownLiveData(): LiveData<Long> = currentCountDownLiveData

    fun getGamingLiveData(): LiveData<LiveInteractedGamingData> = gamingLiveData

    fun getIsSoftKeyboardOpen(): Boolean = softKeyboardOpen

    /**
     * Falls back to 0 when no game data has arrived yet or after resetGame has nulled
     * gameLiveData.
     */
    fun getGameType(): Int {
        // The tracer entry and exit calls bracket every traced method, and each early return calls
        // the exit first, so any new return path needs its own exit call.
        MethodTracer.i(13477)
        val gameType = gameLiveData.value?.gameType ?: 0
        MethodTracer.o(13477)
        return gameType
    }

    /**
     * Yields 0 with no gaming data; 0 lies outside the 1..8 range isGaming accepts, and
     * canQuiteLive treats it like the preparing stage.
     */
    fun getGameStage(): Int {
        MethodTracer.i(13476)
        val result = gamingLiveData.value?.stage ?: 0
        MethodTracer.o(13476)
        return result
    }

    /**
     * Yields 0L when no game data is stored.
     */
    fun getPayWayId(): Long {
        MethodTracer.i(13478)
        val payWayId = gameLiveData.value?.payWayId ?: 0L
        MethodTracer.o(13478)
        return payWayId
    }

    /**
     * True only when the stored game data has type 2, the type for which stage 3 shows alive
     * players their own word.
     */
    fun isGameUndercoverMaster(): Boolean {
        MethodTracer.i(13471)
        val result = gameLiveData.value?.gameType != null && gameLiveData.value?.gameType == 2
        MethodTracer.o(13471)
        return result
    }

    /**
     * True only for type 3, the type that stages 2, 4 and 6 switch to bomb prompts, typing text
     * and number ranges.
     */
    fun isGameDigitalBomb(): Boolean {
        MethodTracer.i(13472)
        val result = gameLiveData.value?.gameType != null && gameLiveData.value?.gameType == 3
        MethodTracer.o(13472)
        return result
    }

    /**
     * Reads the role that refreshSeatState cached from the user's own seat; null before the first
     * refresh and 0 when the user has no seat, so both give false.
     */
    fun isGameHost(): Boolean {
        MethodTracer.i(13465)
        val result =
            gameRoleLiveData.value != null && gameRoleLiveData.value == 1
        MethodTracer.o(13465)
        return result
    }

    /**
     * Role 2 from the same cached value; unlike isInteractGameJoin it does not re-scan the seat
     * list.
     */
    fun isGamePlayer(): Boolean {
        MethodTracer.i(13466)
        val result =
            gameRoleLiveData.value != null && gameRoleLiveData.value == 2
        MethodTracer.o(13466)
        return result
    }

    /**
     * A role-2 player counts as alive unless voteStatus is exactly 3; a null voteStatus (no vote
     * data on the seat) counts as alive, so role 2 with no vote data gives true and role 2 with
     * status 3 gives false.
     */
    fun isGamePlayerAndAlive(): Boolean {
        MethodTracer.i(13467)
        val result = (gameRoleLiveData.value != null && gameRoleLiveData.value == 2) && (voteStatus == null || voteStatus != 3)
        MethodTracer.o(13467)
        return result
    }

    /**
     * Stages 1 through 8 all count as in-game, including preparing (1) and punishing (8); 0 from
     * missing data or any other value gives false.
     */
    fun isGaming(): Boolean {
        MethodTracer.i(13470)
        val stage = gamingLiveData.value?.stage ?: 0
        val result = stage >= 1 && stage <= 8
        MethodTracer.o(13470)
        return result
    }

    /**
     * Checks the list from the last accepted push; a null list means no one is out, so the result
     * is false.
     */
    fun isOutGameUser(userId: Long): Boolean {
        MethodTracer.i(13474)
        val outGameUserIds = gamingLiveData.value?.outGameUserIds
        val result = outGameUserIds != null && outGameUserIds.contains(userId)
        MethodTracer.o(13474)
        return result
    }

    /**
     * Same rule against the punished list; canQuiteLive uses it to block leaving during stage 8.
     */
    fun isPunishUser(userId: Long): Boolean {
        MethodTracer.i(13473)
        val punishUserIds = gamingLiveData.value?.punishUserIds
        val result = punishUserIds != null && punishUserIds.contains(userId)
        MethodTracer.o(13473)
        return result
    }

    /**
     * Null when no game data is stored, unlike the numeric getters, which fall back to 0.
     */
    fun getPlayWayGameId(): Long? {
        MethodTracer.i(13488)
        val playWayGameId = gameLiveData.value?.playWayGameId
        MethodTracer.o(13488)
        return playWayGameId
    }

    /**
     * Null until a push carries gaming data with a bomb effect URL.
     */
    fun getBombEffectUrl(): String? {
        MethodTracer.i(13489)
        val bombEffectUrl = gamingLiveData.value?.bombEffectUrl
        MethodTracer.o(13489)
        return bombEffectUrl
    }

    /**
     * 倒计时管理类
     */
    internal var countDownTask: LiveCommonRepeatTask? = null

    /**
     * 计算剩余秒数
     * @param countDownStamp 固定的终止时间戳
     */
    private fun calcRemainingSeconds(countDownStamp: Long): Int {
        MethodTracer.i(13462)
        // Treats countDownStamp as an absolute end time in milliseconds and compares it with
        // LaunchTimer's server time, not the device clock; callers pass counterInterval or
        // punishInterval here. Integer division truncates, so an end 10,500 ms ahead gives 10
        // seconds.
        val currentServerTime = LaunchTimer.getCurrentServerTime()
        val diff = (countDownStamp - currentServerTime) / 1000
        Logz.tag("tag_live_game")
            .i("矫正后的时间戳 = $currentServerTime, countDownStamp = $countDownStamp, diff = $diff")
        // Anything under one second, including an end time already passed (negative diff), becomes
        // 0. startCountDown rejects 0, so such a stage shows no running countdown.
        if (diff < 1) {
            MethodTracer.o(13462)
            return 0
        }
        MethodTracer.o(13462)
        return diff.toInt()
    }

    /**
     * 是否启用设置
     */
    fun isEnableSetting(): Boolean {
        MethodTracer.i(13463)
        // True when the host id from LivePlayerHelper holds either of the two checked room roles.
        // As a side effect this refreshes the cached settingEnabled, which setGameData's repeat
        // filter compares against, so every call moves that cache.
        settingEnabled =
            PermissionManager.getInstance().roomPermissions.hasRole(LivePlayerHelper.getInstance().hostId,
                6) || PermissionManager.getInstance().roomPermissions.hasRole(
                LivePlayerHelper.getInstance().hostId,
                1
            )
        MethodTracer.o(13463)
        return settingEnabled
    }

    private fun getSeatList(): List<LiveFunSeat>? {
        MethodTracer.i(13460)
        // Fetches the current live's seat list on every call; null when FunModeManager has no fun
        // data for this live id. Scanning callers re-read it each time, so they see seat changes
        // immediately.
        val seats =
            FunModeManager.getInstance().getLiveFunData(LivePlayerHelper.getInstance().liveId)?.seats
        MethodTracer.o(13460)
        return seats
    }

    private var voteStatus: Int? = null
    private var settingEnabled: Boolean = false
    private var inGame = false
    private var selfUserId: Long = 0L
    private var bombEffectSent = false

    /**
     * Caches the login user id once; 0 means not yet cached. resetGame sets it back to 0, so the
     * seat scans that compare against selfUserId match no seat with id 0 until the next accepted
     * push.
     */
    private fun ensureSelfUserId() {
        MethodTracer.i(13479)
        if (selfUserId == 0L) {
            selfUserId = LoginUserInfoUtil.getUserId()
        }
        MethodTracer.o(13479)
    }

    /**
     * Needs both the inGame flag (set by setGameData, cleared by resetGame) and the room being in
     * mode six.
     */
    private fun isInteractGameOn(): Boolean {
        MethodTracer.i(13484)
        val result = inGame && FunModeManager.getInstance().isModeSix()
        MethodTracer.o(13484)
        return result
    }

    /**
     * Rewrites the cached role, own word and vote status from the user's own seat. A missing seat
     * yields role 0 and an empty word, and missing vote data yields a null voteStatus. The stage
     * branches rely on these values, so this must run before them.
     */
    private fun refreshSeatState() {
        MethodTracer.i(13492)
        val seat = FunModeManager.getInstance().getSeatOfUser(LoginUserInfoUtil.getUserId())
        val seatData = seat?.seatGameData
        Logz.tag("tag_live_game")
            .d("current gameRole = ${gameRoleLiveData.value}, new gameRole = ${seatData?.seatRole}")
        gameRoleLiveData.value = seatData?.seatRole ?: 0
        myWordLiveData.value = seatData?.whoMiSeatData?.actorAnswer ?: ""
        Logz.tag("tag_live_game").d("my word = ${myWordLiveData.value}")
        voteStatus = seatData?.whoMiSeatData?.voteStatus
        MethodTracer.o(13492)
    }

    /**
     * Test-and-set flag: after stage 1 or resetGame, the first call returns false and marks the
     * effect as sent, and every later call returns true until the flag is cleared again.
     */
    fun bombEffectSend(): Boolean {
        if (bombEffectSent) {
            return true
        }
        bombEffectSent = true
        return false
    }

    /**
     * Checks run in order. In mode six with stage 0 or 1, leaving is always allowed. A joined
     * player may leave only in stage 8 and only if not punished; otherwise a toast is shown and
     * leaving is refused. A host is refused while the game is on. Everyone else may leave. For
     * example, a joined player in stage 4 gets the playing toast and false.
     */
    fun canQuiteLive(): Boolean {
        MethodTracer.i(13487)
        if (FunModeManager.getInstance().isModeSix() && getGameStage() <= 1) {
            MethodTracer.o(13487)
            return true
        }
        // Joining is decided by scanning seats for role 2 with selfUserId, not by the cached
        // gameRoleLiveData.
        if (FunModeManager.getInstance().isModeSix() && isInteractGameJoin()) {
            if (getGameStage() == 8) {
                if (isPunishUser(selfUserId)) {
                    ShowUtils.showConfigToast(
                        ApplicationContext.getAppContext(),
                        PPResUtil.getString4(R.string.live_interact_game_punish_not_allow_quit)
                    )
                    MethodTracer.o(13487)
                    return false
                }
                MethodTracer.o(13487)
                return true
            }
            ShowUtils.showConfigToast(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(R.string.live_interact_game_plaing_not_allow_quit)
            )
            MethodTracer.o(13487)
            return false
        } else if (isInteractGameOn() && isInteractGameHost()) {
            ShowUtils.showConfigToast(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(R.string.live_interact_game_plaing_not_allow_quit)
            )
            MethodTracer.o(13487)
            return false
        }
        MethodTracer.o(13487)
        return true
    }

    /**
     * resultStatus 1 is the value the stage-6 branch posts as a draw; null or any other value
     * gives false.
     */
    fun isGameDraw(): Boolean {
        MethodTracer.i(13486)
        val result = gamingLiveData.value?.resultStatus != null && gamingLiveData.value?.resultStatus == 1
        MethodTracer.o(13486)
        return result
    }

    /**
     * Scans every seat and becomes true when any seat has role 1 and belongs to selfUserId; a null
     * or empty list gives false.
     */
    fun isInteractGameHost(): Boolean {
        MethodTracer.i(13480)
        var result = false
        getSeatList()?.takeIf { it.isNotEmpty() }?.forEach {
            val seatData = it.seatGameData
            if (seatData != null && seatData.seatRole == 1 && it.userId == selfUserId) {
                result = true
            }
        }
        MethodTracer.o(13480)
        return result
    }

    /**
     * Same scan for role 2; the live seat data decides, not the role cached at the last push.
     */
    fun isInteractGameJoin(): Boolean {
        MethodTracer.i(13475)
        var result = false
        getSeatList()?.takeIf { it.isNotEmpty() }?.forEach {
            val seatData = it.seatGameData
            if (seatData != null && seatData.seatRole == 2 && it.userId == selfUserId) {
                result = true
            }
        }
        MethodTracer.o(13475)
        return result
    }

    /**
     * Shows the toast only while the game is on, then returns that same condition, so callers get
     * true exactly when the toast appeared.
     */
    fun isInteractGamePlayingAndToast(): Boolean {
        MethodTracer.i(13485)
        if (isInteractGameOn()) {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(R.string.live_interact_game_plaing)
            )
        }
        val result = isInteractGameOn()
        MethodTracer.o(13485)
        return result
    }

    /**
     * Finds the user's own role-2 seat and reports whether its vote status is 1, which stage 5
     * displays as not yet voted. Missing vote data or no such seat gives false; if several seats
     * matched, the last one would decide.
     */
    fun isMySelfVoting(): Boolean {
        MethodTracer.i(13481)
        var result = false
        getSeatList()?.takeIf { it.isNotEmpty() }?.forEach { seat ->
            val seatData = seat.seatGameData
            if (seatData != null && seatData.seatRole == 2 && seat.userId == selfUserId) {
                result = seatData.whoMiSeatData?.voteStatus == 1
            }
        }
        MethodTracer.o(13481)
        return result
    }

    /**
     * Same scan for vote status 3, the status isGamePlayerAndAlive treats as eliminated.
     */
    fun isSelfObsolete(): Boolean {
        MethodTracer.i(13482)
        var result = false
        getSeatList()?.takeIf { it.isNotEmpty() }?.forEach { seat ->
            val seatData = seat.seatGameData
            if (seatData != null && seatData.seatRole == 2 && seat.userId == selfUserId) {
                result = seatData.whoMiSeatData?.voteStatus == 3
            }
        }
        MethodTracer.o(13482)
        return result
    }

    /**
     * Same scan for vote status 2, which stage 5 displays as waiting for the other players.
     */
    fun isVoted(): Boolean {
        MethodTracer.i(13483)
        var result = false
        getSeatList()?.takeIf { it.isNotEmpty() }?.forEach { seat ->
            val seatData = seat.seatGameData
            if (seatData != null && seatData.seatRole == 2 && seat.userId == selfUserId) {
                result = seatData.whoMiSeatData?.voteStatus == 2
            }
        }
        MethodTracer.o(13483)
        return result
    }

    /**
     * 根据下发的玩法数据更新各阶段的展示
     */
    fun setGameData(receivedGameData: LiveInteracterGameData) {
        MethodTracer.i(13461)
        // The stage data arrives nested inside the game data and may be null, in which case no
        // stage branch runs.
        val receivedGammingData = receivedGameData.gammingData
        val currentGammingData = gamingLiveData.value
        // A push counts as a repeat when stage, game type, speaker, play-way game id and the
        // setting permission all match the stored ones. Kotlin evaluates the left operand first,
        // so the old cached settingEnabled is compared with a fresh isEnableSetting() that also
        // overwrites it. With no stored gaming data, as on the first push or after resetGame,
        // every push passes.
        if (currentGammingData != null && receivedGammingData != null && receivedGammingData.stage == currentGammingData.stage
            && receivedGameData.gameType == gameLiveData.value?.gameType && receivedGammingData.speakingUserId == currentGammingData.speakingUserId
            && receivedGameData.playWayGameId == gameLiveData.value?.playWayGameId
            && settingEnabled == isEnableSetting()
        ) {
            // 投票阶段 且 投票状态发生变化 不拦截
            if (currentGammingData.stage != 5) {
                Logz.tag("tag_live_game").w(
                    "same stage, no need to update. stage:${currentGammingData.stage}" +
                            ", speakingUserId = ${currentGammingData.speakingUserId}" +
                            ", playWayGameId = ${receivedGameData.playWayGameId}" +
                            ", playWayId = ${receivedGameData.payWayId}"
                )
                MethodTracer.o(13461)
                return
            } else {
                // In the voting stage, the seat state is refreshed before deciding, so a
                // vote-status change (for example 1 to 2 after the user votes) lets the push
                // through and redraws the stage. An unchanged status is dropped, but the refreshed
                // role, word and status stay in place.
                val preVoteStatus = voteStatus
                refreshSeatState()
                // 投票状态无变化则拦截
                if (preVoteStatus == voteStatus) {
                    Logz.tag("tag_live_game").w(
                        "same stage, no need to update. stage:${currentGammingData.stage}" +
                                ", speakingUserId = ${currentGammingData.speakingUserId}" +
                                ", playWayGameId = ${receivedGameData.playWayGameId}" +
                                ", playWayId = ${receivedGameData.payWayId}"
                    )
                    MethodTracer.o(13461)
                    return
                }
            }
        }
        // Cancels the previous stage's countdown and nulls its stream before any new stage event
        // is posted.
        stopCountDown()
        // Must come before the stage branch, because isGameHost, isGamePlayerAndAlive and the
        // stage-3 word read the values this writes.
        refreshSeatState()
        ensureSelfUserId()
        // Enables isInteractGameOn, which canQuiteLive and isInteractGamePlayingAndToast depend
        // on, until resetGame clears it.
        inGame = true
        // LiveData setValue notifies active observers synchronously and must run on the main
        // thread. Setting the game data before the gaming data means gaming observers already see
        // the new game type and ids.
        gameLiveData.value = receivedGameData
        val gameType = receivedGameData.gameType
        gameTypeLiveData.value = gameType
        gamingLiveData.value = receivedGammingData
        // Reports type 0 or stage 0 when those values are missing, so the report is sent even for
        // a push without stage data.
        LiveInteractGameRdsUtil.reportGameStage(
            gameType ?: 0,
            gameLiveData.value?.playWayGameId,
            receivedGammingData?.stage ?: 0
        )
        Logz.tag("tag_live_game")
            .i("current gameType =${gameType}, game stage = ${receivedGammingData?.stage}, playWayGameId = ${receivedGameData.playWayGameId}, playWayId = ${receivedGameData.payWayId}")
        when (receivedGammingData?.stage) {
            // 1. 准备阶段
            1 -> {
                // A new round's preparing stage re-arms bombEffectSend.
                bombEffectSent = false
                // Users allowed to change settings get the settings panel; isMaster is true only
                // when the user's own seat number is 0, and false when the user has no seat.
                if (isEnableSetting()) {
                    val isMaster =
                        FunModeManager.getInstance().getSeatOfUser(LoginUserInfoUtil.getUserId())?.seat == 0
                    onGameSettingLiveData.value =
                        LiveGameSettingInfo(
                            R.string.live_game_state_setting,
                            0,
                            isMaster
                        )
                } else {
                    // 未开始
                    onTextChangeLiveData.value = LiveGameStageTextInfo(
                        R.string.live_game_state_un_start, null, 0, 0, 0, null
                    )
                }
            }
            // 2. 主持人设置词（主持 上报，其他参与玩家等待）
            2 -> {
                // In stage 2 the host gets the input prompt: the word prompt for any type other
                // than 3, including a null type, and the bomb-number prompt for type 3.
                if (isGameHost()) {
                    if (gameType == null || gameType != 3) {
                        onGameWordSettingLiveData.value = LiveGameSettingInfo(
                            R.string.live_game_state_type_word,
                            calcRemainingSeconds(
                                receivedGammingData.counterInterval
                            ),
                            true
                        )
                    } else if (gameType == 3) {
                        onGameWordSettingLiveData.value = LiveGameSettingInfo(
                            R.string.live_game_state_type_bomb,
                            calcRemainingSeconds(
                                receivedGammingData.counterInterval
                            ),
                            true
                        )
                    }
                } else {
                    // Non-hosts get a waiting text instead, with the same countdown and the same
                    // type-3 split.
                    if (gameType == null || gameType != 3) {
                        onTextChangeLiveData.value = LiveGameStageTextInfo(
                            R.string.live_game_state_host_typing,
                            null,
                            calcRemainingSeconds(
                                receivedGammingData.counterInterval
                            ),
                            0,
                            0,
                            null
                        )
                    } else {
                        onTextChangeLiveData.value = LiveGameStageTextInfo(
                            R.string.live_game_state_host_typing_bomb,
                            null,
                            calcRemainingSeconds(
                                receivedGammingData.counterInterval
                            ),
                            0,
                            0,
                            null
                        )
                    }
                }
            }
            // 3. 所有人展示
            3 -> {
                // Only alive type-2 players see their own word, taken from the value
                // refreshSeatState just cached; everyone else gets the about-to-start text with
                // the countdown.
                if (gameType != null && gameType == 2) {
                    if (isGamePlayerAndAlive()) {
                        onShowWordLiveData.value = LiveGameStageTextInfo(
                            0, myWordLiveData.value, calcRemainingSeconds(
                                receivedGammingData.counterInterval
                            ), 0, 0, null
                        )
                    } else {
                        onTextChangeLiveData.value = LiveGameStageTextInfo(
                            R.string.live_game_about_to_start,
                            null,
                            calcRemainingSeconds(
                                receivedGammingData.counterInterval
                            ),
                            0,
                            0,
                            null
                        )
                    }
                } else {
                    onTextChangeLiveData.value = LiveGameStageTextInfo(
                        R.string.live_game_about_to_start, null, calcRemainingSeconds(
                            receivedGammingData.counterInterval
                        ), 0, 0, null
                    )
                }
            }
            // 4. 对谁开始发言
            4 -> {
                // Looks up the speaker's seat index for display. The index stays 0 when
                // speakingUserId is null, the seat list is empty or null, the speaker is not
                // seated, or the speaker's own index is 0; every such case falls back to the
                // player-escaped text.
                var number = 0
                val speakingUserId = receivedGammingData.speakingUserId
                getSeatList()?.takeIf { it.isNotEmpty() }?.forEach { seat ->
                    val seatData = seat.seatGameData
                    if (seatData != null) {
                        val key = seat.userId
                        if (speakingUserId != null && key == speakingUserId) {
                            number = seatData.index
                        }
                    }
                }
                Logz.tag("tag_live_game")
                    .i("speakingUserId = ${receivedGammingData.speakingUserId}, index = $number")
                // 离线发言中断兜底
                if (number == 0) {
                    onTextChangeLiveData.value = LiveGameStageTextInfo(
                        0,
                        "有玩家逃跑，请重新开始游戏",
                        calcRemainingSeconds(
                            receivedGammingData.counterInterval
                        ),
                        0,
                        0,
                        null
                    )
                } else {
                    // 是参与者
                    if (isGamePlayerAndAlive()) {
                        // When the alive player is the speaker, the self-speaking stream gets the
                        // countdown and the bomb range, and the method returns early so the shared
                        // speaking text is not posted.
                        if (speakingUserId != null && speakingUserId == LoginUserInfoUtil.getUserId()) {
                            onSelfPlayingLiveData.value = LiveGameStageTextInfo(
                                0,
                                null,
                                calcRemainingSeconds(
                                    receivedGammingData.counterInterval
                                ),
                                receivedGammingData.digitalBombNumMin,
                                receivedGammingData.digitalBombNumMax,
                                null
                            )
                            MethodTracer.o(13461)
                            return
                        }
                    }
                    // Everyone else, including eliminated players and the host, sees the speaker's
                    // number as a label, e.g. index 3 gives 3号. Type 3 uses the typing text; other
                    // types use the speaking text.
                    if (gameType == null || gameType != 3) {
                        onTextChangeLiveData.value = LiveGameStageTextInfo(
                            0,
                            "玩家正在发言",
                            calcRemainingSeconds(
                                receivedGammingData.counterInterval
                            ),
                            0,
                            0,
                            "${number}号"
                        )
                    } else {
                        onTextChangeLiveData.value = LiveGameStageTextInfo(
                            0,
                            "玩家正在输入",
                            calcRemainingSeconds(
                                receivedGammingData.counterInterval
                            ),
                            0,
                            0,
                            "${number}号"
                        )
                    }
                }
            }
            // 5. 投票阶段
            5 -> {
                // Eliminated players fail isGamePlayerAndAlive, so status 3 never reaches this
                // switch; the else branch therefore covers a null status and any value other than
                // 1 or 2.
                if (isGamePlayerAndAlive()) {
                    Logz.tag("tag_live_game").i("voteStatus = $voteStatus")
                    when (voteStatus) {
                        // 未投票(显示投票）
                        1 -> {
                            onTextChangeLiveData.value = LiveGameStageTextInfo(
                                R.string.live_game_vote,
                                null,
                                calcRemainingSeconds(
                                    receivedGammingData.counterInterval
                                ),
                                0,
                                0,
                                null
                            )
                        }
                        // 已投票（显示等待其他玩家投票）
                        2 -> {
                            onTextChangeLiveData.value = LiveGameStageTextInfo(
                                R.string.live_game_wait_for_rest_players_vote,
                                null,
                                calcRemainingSeconds(
                                    receivedGammingData.counterInterval
                                ),
                                0,
                                0,
                                null
                            )
                        }
                        // 投票中（显示 投票中）
                        else -> {
                            onTextChangeLiveData.value = LiveGameStageTextInfo(
                                R.string.live_game_voting,
                                null,
                                calcRemainingSeconds(
                                    receivedGammingData.counterInterval
                                ),
                                0,
                                0,
                                null
                            )
                        }
                    }
                } else {
                    // 上麦中的观众(显示投票中)
                    onTextChangeLiveData.value = LiveGameStageTextInfo(
                        R.string.live_game_voting,
                        null,
                        calcRemainingSeconds(
                            receivedGammingData.counterInterval
                        ),
                        0,
                        0,
                        null
                    )
                }
            }
            // 6. 投票结果
            6 -> {
                Logz.tag("tag_live_game")
                    .i("resultStatus = ${receivedGammingData.resultStatus}")
                // For type 3 the tip depends on how the guess compares with actorNumber: a guess
                // above it picks the max-shrink string, and an equal or lower guess picks the min
                // one. For example, guess 60 against 42 picks max. The new range comes from
                // digitalBombNumMin/Max, with no countdown.
                if (gameType == 3) {
                    val tipId =
                        if (receivedGammingData.guessNumber > receivedGameData.actorNumber) R.string.live_game_shrink_bomb_max else R.string.live_game_shrink_bomb_min
                    Logz.tag("tag_live_game")
                        .i("guessNumber = ${receivedGammingData.guessNumber}, actorNumber = ${receivedGameData.actorNumber}")
                    Logz.tag("tag_live_game")
                        .i("min = ${receivedGammingData.digitalBombNumMin}, max = ${receivedGammingData.digitalBombNumMax}")
                    onTextChangeLiveData.value = LiveGameStageTextInfo(
                        tipId,
                        null,
                        0,
                        receivedGammingData.digitalBombNumMin,
                        receivedGammingData.digitalBombNumMax,
                        null
                    )
                } else {
                    val resultStatus = receivedGammingData.resultStatus
                    val outGameUserIds = receivedGammingData.outGameUserIds
                    // Builds the eliminated players' seat labels in seat order: a separator before
                    // each label after the first, and a line break instead once four labels are
                    // written. Out seats 2, 5, 7, 8, 9 give 2号、5号、7号、8号, then a new line with 9号.
                    var outUserAmount = 0
                    val outUsers = StringBuilder()
                    val listCount = getSeatList()?.size ?: 0
                    for (index in 0 until listCount) {
                        val voilenUser = getSeatList()!![index]
                        if (outGameUserIds != null && outGameUserIds.contains(voilenUser.userId)) {
                            if (outUserAmount > 0 && outUserAmount % 4 == 0) {
                                outUsers.append("\n")
                            } else if (outUsers.isNotEmpty()) {
                                outUsers.append("、")
                            }
                            outUsers.append(voilenUser.seatGameData?.index.toString() + "号")
                            outUserAmount += 1
                        }
                    }
                    // 结果平局
                    if (resultStatus == 1) {
                        onGameDrawLiveData.value = LiveGameStageTextInfo(
                            0,
                            outUsers.toString(),
                            0,
                            0,
                            0,
                            null
                        )
                    } else if (resultStatus == 2) {
                        onGameOnLiveData.value = LiveGameStageTextInfo(
                            0,
                            "${outUsers.toString()}淘汰",
                            0,
                            0,
                            0,
                            null
                        )
                    } else if (resultStatus == 3 || resultStatus == 4 || resultStatus == 5) {
                        onGameOverLiveData.value =
                            LiveGameStageTextInfo(0, "${outUsers.toString()}淘汰", 0, 0, 0, null)
                    }
                }
            }
            // 7. 结果页展示
            7 -> {
                // Only the win effect URL is passed on for the result page.
                onGameResultDisplayLiveData.value =
                    LiveGameStageImgInfo(receivedGammingData.winEffectUrl)
            }
            // 8. 惩罚阶段
            8 -> {
                // The punish stage counts down to punishInterval, not counterInterval.
                onTextChangeLiveData.value = LiveGameStageTextInfo(
                    R.string.live_game_punishing,
                    null,
                    calcRemainingSeconds(
                        receivedGammingData.punishInterval
                    ),
                    0,
                    0,
                    null
                )
            }
            else -> {}
        }
        MethodTracer.o(13461)
    }

    /**
     * Nulls every stage stream so observers receive null, and clears inGame, the cached user id
     * and the bomb flag. The role, word and vote state and gameTypeLiveData keep their values
     * until the next accepted setGameData refreshes them. Because gamingLiveData becomes null,
     * that next push always passes the repeat filter.
     */
    fun resetGame() {
        MethodTracer.i(13490)
        inGame = false
        selfUserId = 0
        bombEffectSent = false
        gameLiveData.value = null
        gamingLiveData.value = null
        onGameSettingLiveData.value = null
        onGameWordSettingLiveData.value = null
        onTextChangeLiveData.value = null
        onShowWordLiveData.value = null
        onSelfPlayingLiveData.value = null
        onGameDrawLiveData.value = null
        onGameOnLiveData.value = null
        onGameOverLiveData.value = null
        onGameResultDisplayLiveData.value = null
        currentCountDownLiveData.value = null
        MethodTracer.o(13490)
    }

    /**
     * Stores the flag only; no other state changes.
     */
    fun setIsSoftKeyboardOpen(open: Boolean) {
        softKeyboardOpen = open
    }

    /**
     * 开始倒计时
     *  @param tv 更新UI
     *  @param countDown 倒计时总时间
     */
    fun startCountDown(tv: TextView, countDown: Int) {
        // A non-positive total is logged and ignored, so a stage whose end time has already passed
        // shows no countdown. Any running task is stopped first, so only one countdown ticks at a
        // time.
        MethodTracer.i(13468)
        if (countDown <= 0) {
            Logz.tag("tag_live_game").w("倒计时需大于0!")
            MethodTracer.o(13468)
            return
        }
        stopCountDown()
        countDownTask = LiveCommonRepeatTask(this)
        // The task holds the TextView only weakly, so a ticking countdown does not keep a
        // destroyed view alive, and ticks after it is gone just skip the text.
        val tvRef = WeakReference(tv)
        countDownTask?.start {
            // Each tick gets a count and shows countDown minus that count, e.g. total 5 at tick 3
            // shows 2s. When the count reaches the total, the remainder is 0 and the task stops
            // itself.
            val remain = countDown - it
            tvRef.get()?.text = remain.toString() + "s"
            currentCountDownLiveData.value = remain.toLong()
            if (it == countDown) {
                countDownTask?.stop()
            }
        }
        MethodTracer.o(13468)
    }

    /**
     * 停止倒计时
     */
    fun stopCountDown() {
        // Stops the task, if any, and nulls the countdown stream, so observers can tell an idle
        // state from a countdown at 0.
        MethodTracer.i(13469)
        countDownTask?.stop()
        currentCountDownLiveData.value = null
        MethodTracer.o(13469)

    }

    /**
     * Stops the repeating task when the ViewModel is cleared, so it does not keep ticking
     * afterwards.
     */
    override fun onCleared() {
        MethodTracer.i(13491)
        super.onCleared()
        stopCountDown()
        MethodTracer.o(13491)
    }

}
