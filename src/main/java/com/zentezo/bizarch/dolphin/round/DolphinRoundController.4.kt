package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundMusicErrorCode
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAPIError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAudioSource
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.round.net.DolphinRoundAPIClient
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DolphinRoundController : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider,
    DolphinVocalPlayCallback {
    private companion object {
        /**
         * Lyric, pitch and beat resources are all required together.
         */
        val REQUIRED_ALL_RESOURCE_TYPES: List<DolphinRoundResourceType> = listOf(
            DolphinRoundResourceType.LYRIC,
            DolphinRoundResourceType.PITCH,
            DolphinRoundResourceType.BEAT
        )
            get() {
                MethodTracer.i(58631)
                val list = field
                MethodTracer.o(58631)
                return list
            }
    }


    private var sceneDelegate: DolphinSceneInstanceDelegate? = null
    override var sessionId: Long = 0
    override var headerProvider: DolphinIDLHeaderProvider? = null
    @Volatile
    private var scoreConfig: DolphinRoundScoreConfig? = null
    @Volatile
    private var isEnterCalled: Boolean = false
    @Volatile
    internal var isEntering: Boolean = false

    val bizID: String
    val logTag: String

    // region 内部模块
    private val stateMachineLazy: Lazy<DolphinRoundStateMachine>
    private val snapshotProviderLazy: Lazy<DolphinRoundSnapshotProvider>
    private val apiClientLazy: Lazy<DolphinRoundAPIClient>
    private var appPlatformId: String? = null

    // endregion

    // region 数据
    private val mainHandler: Handler
    private val scope: CoroutineScope

    /**
     * lock guards audioWaiters; callbackLock is kept separate so callback bookkeeping does not
     * contend with audio reads.
     */
    private val lock = Any()
    private val callbackLock = Any()
    private val lyricCallbacks = mutableMapOf<String, (DolphinRoundLyricModel) -> Unit>()
    private val pendingPitchCallbacks = mutableMapOf<String, (DolphinRoundPitchModel) -> Unit>()
    private val activeSingKeys = mutableSetOf<DolphinRoundSingKey>()
    /**
     * Maps a segment-and-path key to every callback waiting on the same file read.
     */
    private val audioWaiters = mutableMapOf<String, MutableList<(Any?) -> Unit>>()
    private val loadedKeys = mutableSetOf<DolphinRoundSingKey>()
    private val endReportedKeys = mutableSetOf<DolphinRoundSingKey>()


    /**
     * 当前轮次
     */
    private var currentRound: DolphinRoundModel? = null
    // endregion


    /**
     * 把音频来源转换为可播放的音频数据；文件路径在 IO 线程读取。
     */
    private fun makePlayableAudioData(
        songInfo: DolphinRoundSongInfo,
        audioSource: DolphinRoundAudioSource,
        onReady: (Any?) -> Unit
    ) {
        MethodTracer.i(60398)
        // 已经是音频数据时直接交付。
        if (audioSource is DolphinRoundAudioSource.AudioData) {
            // In-memory data is delivered at once on the caller's thread, without the IO hop or
            // waiter bookkeeping.
            onReady(audioSource.data)
            MethodTracer.o(60398)
            return
        }

        // Any source that is not AudioData is cast to FilePath; a new source subtype would throw
        // here.
        val audioPath = (audioSource as DolphinRoundAudioSource.FilePath).path
        // The key joins the song segment key with the file path, so the same segment under a
        // different path is read separately and not merged with other waiters.
        val waiterKey = "${buildSongSegmentKey(songInfo.songID, songInfo.segmentID)}:$audioPath"
        // Adding the waiter and checking the list size happen under one lock, so exactly one
        // caller per key sees size 1 and starts the read.
        val isFirstWaiter = synchronized(lock) {
            val waiters = audioWaiters.getOrPut(waiterKey) { mutableListOf() }
            waiters.add(onReady)
            waiters.size == 1
        }
        if (!isFirstWaiter) {
            // 同一文件正在读取时只追加等待者，复用同一次读取结果。
            MethodTracer.o(60398)
            return
        }

        scope.launch(Dispatchers.IO) {
            // A read failure is captured rather than thrown; waiters are still released below and
            // receive null, so none of them is left hanging.
            val result = runCatching { File(audioPath).readBytes() }
            result.exceptionOrNull()?.let { error ->
                DLog.instance.errorWithCause(
                    "DolphinRoundController",
                    DLog.format(
                        logTag, "read audio file failed",
                        mapOf("bizID" to bizID, "path" to audioPath, "error" to error.message)
                    ),
                    error
                )
                val musicError = DolphinRoundMusicError(
                    DolphinRoundMusicErrorCode.AUDIO_DATA_LOAD_FAILED,
                    "load audio file failed: ${error.message ?: error.javaClass.simpleName}"
                )
                // The music error is reported once per failed read, not once per waiter.
                dispatchCallback { it.onMusicError(musicError) }
            }
            // The waiter list is removed only after the read finishes, so callers arriving during
            // the read join this one, and any request after removal starts a fresh read.
            val waiters = synchronized(lock) {
                audioWaiters.remove(waiterKey).orEmpty()
            }
            runControllerAction {
                waiters.forEach { it(result.getOrNull()) }
            }
        }
        MethodTracer.o(60398)
    }

    /**
     * 判断点歌状态是否允许进入抢歌。
     */
    private fun canGrab(state: DolphinRoundSnapshotModel): Boolean {
        MethodTracer.i(60387)
        val round = state.currentRound
        // Grabbing requires an active session, the GRAB_COUNT phase and song info; any other state
        // returns false.
        if (state.status != DolphinRoundSessionStatus.ACTIVE) {
            MethodTracer.o(60387)
            return false
        }
        if (round.status != DolphinRoundStatus.GRAB_COUNT) {
            MethodTracer.o(60387)
            return false
        }
        val result = round.songInfo != null
        MethodTracer.o(60387)
        return result
    }

    /**
     * 判断是否具备应战条件：会话有效、处于应战阶段、当前用户在队伍中，且有歌曲信息。
     */
    private fun canRespond(state: DolphinRoundSnapshotModel): Boolean {
        MethodTracer.i(60388)
        val round = state.currentRound
        if (state.status != DolphinRoundSessionStatus.ACTIVE) {
            MethodTracer.o(60388)
            return false
        }
        if (round.status != DolphinRoundStatus.RESPOND_COUNT) {
            MethodTracer.o(60388)
            return false
        }
        // Unlike grabbing, responding also requires the current user to be in a team.
        if (!isUserInTeam(state, sessionId)) {
            MethodTracer.o(60388)
            return false
        }
        val result = round.songInfo != null
        MethodTracer.o(60388)
        return result
    }

    /**
     * 把回调派发给所有外部监听者，单个监听者异常不影响其他监听者。
     */
    private fun notifyCallbacks(block: DolphinRoundCallback.() -> Unit) {
        MethodTracer.i(60370)
        // All listeners run on the main thread, whatever thread notifyCallbacks is called from.
        runOnMainThread {
            MethodTracer.i(59049)
            callbackListeners.forEach { listener ->
                try {
                    listener.block()
                } catch (error: Exception) {
                    DLog.instance.error(
                        "DolphinRoundController",
                        DLog.format(
                            logTag, "callback dispatch failed",
                            mapOf("bizID" to bizID, "error" to error.message)
                        )
                    )
                }
            }
            MethodTracer.o(59049)
        }
        MethodTracer.o(60370)
    }

    /**
     * 判断当前用户在评分阶段是否为评分者。
     */
    private fun isScorer(state: DolphinRoundSnapshotModel): Boolean {
        MethodTracer.i(60390)
        val round = state.currentRound
        if (state.status != DolphinRoundSessionStatus.ACTIVE) {
            MethodTracer.o(60390)
            return false
        }
        if (!round.status.isScoringPhase()) {
            MethodTracer.o(60390)
            return false
        }
        // A user ID of 0 means there is no current sing record, so nobody can be scorer yet, and
        // resolveRole is skipped.
        if (round.currentSingRecord.userID == 0L) {
            MethodTracer.o(60390)
            return false
        }
        val result = stateMachine.resolveRole(state) == DolphinRoundRole.SCORER
        MethodTracer.o(60390)
        return result
    }

    /**
     * 进入轮次业务链路，先拉配置再拉快照；无活跃会话回调 [DolphinRoundCallback.onEnterNotMet]，
     * 其他失败回调 [DolphinRoundCallback.onEnterFailed]。
     */
    private suspend fun enterRound(currentEnterGeneration: Int) {
        MethodTracer.i(60327)
        val bizId = bizID
        apiClient.setBizId(bizId)
        // Previous round state is released before the config request, so nothing from an earlier
        // entry survives into this one.
        release()
        try {
            // 先拉取评分配置。
            val config = apiClient.fetchConfig()
            // The generation is checked before storing the config, so a response from a superseded
            // entry never overwrites state from a newer one.
            if (!isEnterGenerationValid(currentEnterGeneration, bizId)) {
                // 配置返回时生命周期可能已变化，先校验代次再落地配置。
                logEnterResultDropped(currentEnterGeneration, bizId, "config_returned_after_lifecycle_changed")
                MethodTracer.o(60327)
                return
            }

            scoreConfig = config
            val snapshotProvider = ensureSnapshotProvider()
            snapshotProvider.fetchSnapshot(
                JoinSnapshotCallback(
                    currentEnterGeneration = currentEnterGeneration,
                    bizId = bizId,
                    snapshotProvider = snapshotProvider,
                    config = config
                )
            )
        } catch (cancelled: DolphinRoundAPIError.NoActiveSession) {
            // Each failure path checks the generation too, so an outdated entry fires no callback
            // and does not reset isEntering.
            if (!isEnterGenerationValid(currentEnterGeneration, bizId)) {
                logEnterResultDropped(currentEnterGeneration, bizId, "no_active_session_after_lifecycle_changed")
                MethodTracer.o(60327)
                return
            }
            // 无活跃会话按条件不满足处理，不按失败上报。
            DLog.instance.info(
                "DolphinRoundController",
                DLog.format(
                    logTag, "enter round condition not met",
                    mapOf("bizID" to bizId, "reason" to "no_active_session")
                )
            )
            notifyCallbacks {
                onEnterNotMet()
            }
            // isEntering is cleared only on the failure paths here; on success it stays set while
            // the snapshot callback runs.
            isEntering = false
        } catch (error: Exception) {
            if (!isEnterGenerationValid(currentEnterGeneration, bizId)) {
                logEnterResultDropped(currentEnterGeneration, bizId, "config_failed_after_lifecycle_changed")
                MethodTracer.o(60327)
                return
            }
            DLog.instance.errorWithCause(
                "DolphinRoundController",
                DLog.format(
                    logTag, "enter round failed",
                    mapOf("bizID" to bizId, "error" to error.message)
                ),
                error
            )
            notifyCallbacks {
                onEnterFailed()
            }
            isEntering = false
        }
        MethodTracer.o(60327)
    }

    private fun isVocalCoreReady(operationName: String): Boolean {
        MethodTracer.i(60372)
        val delegate = getDelegate()
        // Comparing with true treats a missing delegate as not active and not allowed.
        val isActiveBizID = delegate?.isActiveBizId(bizID) == true
        val canUseRTC = delegate?.canUseRTC() == true
        if (isActiveBizID && canUseRTC) {
            MethodTracer.o(60372)
            return true
        }
        DLog.instance.info(
            "DolphinRoundController",
            DLog.format(
                logTag, "vocal core operation skipped",
                mapOf(
                    "bizID" to bizID,
                    "operation" to operationName,
                    "isActiveBizID" to isActiveBizID,
                    "canUseRTC" to canUseRTC,
                    "reason" to if (!isActiveBizID) "inactive_biz_id" else "rtc_not_allowed"
                )
            )
        )
        MethodTracer.o(60372)
        return false
    }

    private fun selectAverageScore(totalScore: Int, averageScore: Int): Int =
        averageScore

    private fun canDispatchCallback(callbackName: String): Boolean {
        MethodTracer.i(60373)
        val canDispatch = isVocalCoreReady(callbackName)
        MethodTracer.o(60373)
        return canDispatch
    }

    private fun isCurrentMedia(mediaID: String?): Boolean {
        MethodTracer.i(60395)
        // A null or empty media ID is accepted as current, so events without an ID are never
        // filtered out.
        if (mediaID.isNullOrEmpty()) {
            MethodTracer.o(60395)
            return true
        }
        // With no resolvable current key, any non-empty media ID is treated as stale.
        val currentKey = resolveCurrentKey() ?: run {
            MethodTracer.o(60395)
            return false
        }
        // Only the segment ID is compared; the song ID in the current key is not checked.
        val result = currentKey.segmentID == mediaID
        MethodTracer.o(60395)
        return result
    }

}
