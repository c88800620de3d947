package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundPlayPurpose
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.round.net.DolphinRoundAPIClient
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 轮次播放总控，串联状态机、资源调度与 API 上报。
 */
class DolphinRoundController(
    /** 当前业务标识。 */
    private val bizID: String,
    /** 日志与回调使用的标识。 */
    val logTag: String,
) : DolphinRoundControllerProtocol,
    DolphinSceneRTCBridgeProvider, DolphinVocalPlayCallback {

    companion object {

        /**
         * The resource types in the order audio, lyric, pitch.
         */
        private val resourceTypes = listOf(
            DolphinRoundResourceType.AUDIO,
            DolphinRoundResourceType.LYRIC,
            DolphinRoundResourceType.PITCH
        )
    }

    /** 是否已进入对局。 */
    @Volatile
    private var entered = false

    /** 当前 controller 生命周期是否已终止。 */
    @Volatile
    private var destroyed = false

    /** 是否有播放动作正在进行。 */
    @Volatile
    private var busy = false

    /** 待处理的轮次 key。 */
    @Volatile
    private var pendingSingKey: DolphinRoundSingKey? = null

    /** 当前关联的对局会话 ID。 */
    private var sessionId = 0L

    /** 当前用于日志透传的平台标识。 */
    private var appPlatformId: String? = null

    /** IDL 请求头提供者。 */
    private var headerProvider: DolphinIDLHeaderProvider? = null

    /** 对局快照提供者。 */
    private var snapshotProvider: DolphinRoundSnapshotProvider? = null

    /** 宿主场景委托。 */
    private var sceneDelegate: DolphinSceneInstanceDelegate? = null

    /** 轮次状态机延迟初始化实例。 */
    private val stateMachineLazy: Lazy<DolphinRoundStateMachine> = lazy { DolphinRoundStateMachine() }

    /** 网络请求客户端延迟初始化实例（用于上报）。 */
    private val apiClientLazy: Lazy<DolphinRoundAPIClient> = lazy {
        // headerProvider is read only when apiClient is first used; setting it after that first
        // use does not reach the client.
        DolphinRoundAPIClient(headerProvider)
    }

    /** 资源调度器延迟初始化实例。 */
    private val schedulerLazy: Lazy<DolphinRoundResourceScheduler> = lazy {
        DolphinRoundResourceScheduler.instance()
    }

    /** 分桶的歌词异步结果缓存。 */
    private val lyricCallbacks = mutableMapOf<String, ((DolphinRoundLyricModel) -> Unit)?>()

    /** 分桶的音高异步结果缓存。 */
    private val pendingPitchCallbacks = mutableMapOf<String, ((DolphinRoundPitchModel) -> Unit)?>()

    /** 已上报系统打分的轮次 key 集合。 */
    private val scheduledKeys = mutableSetOf<DolphinRoundSingKey>()

    private val handledKeys = mutableSetOf<String>()

    private val roundCache = mutableMapOf<String, Any>()

    /** 已完成 sing start 上报的轮次 key 集合。 */
    private val activeSingKeys = mutableSetOf<DolphinRoundSingKey>()

    /** 已完成 sing end 上报的轮次 key 集合。 */
    private val endReportedKeys = mutableSetOf<DolphinRoundSingKey>()

    /**
     * A thread-safe flag for the lifecycle, read and written atomically.
     */
    private val lifecycleFlag = AtomicBoolean(false)

    /**
     * A map of pending requests that may be read and written from more than one thread.
     */
    private val pendingRequests = ConcurrentHashMap<String, Any>()

    /** 主线程 Handler。 */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 当前协程作用域。 */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** 播放准备与播放动作的保护锁。 */
    private val playbackLock = Any()

    /** 写回结果与更新生命周期标记的保护锁。 */
    private val stateLock = Any()

    private fun reportSingEndIfNeeded(totalScore: Int, averageScore: Int) {
        MethodTracer.i(60357)
        val singKey = resolveSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
        if (singKey == null) {
            MethodTracer.o(60357)
            return
        }
        // A key that is already in the set makes add return false, so sing end is reported at most
        // once per round key, even when this method is called again for the same round.
        if (!endReportedKeys.add(singKey)) {
            DLog.i("DolphinRoundController", DLog.format(logTag, "report sing end skipped", buildSingKeyParams(singKey) + mapOf("reason" to "already_reported")))
            MethodTracer.o(60357)
            return
        }
        // The system score is derived from both totals before the coroutine starts, so the value
        // that is logged is the same value that is uploaded.
        val systemScore = selectAverageScore(totalScore, averageScore)
        DLog.i(
            "DolphinRoundController",
            DLog.format(
                logTag,
                "report sing end started",
                buildSingKeyParams(singKey) + mapOf(
                    "totalScore" to totalScore,
                    "averageScore" to averageScore,
                    "systemScore" to systemScore
                )
            )
        )
        // The end report and the system score run in one coroutine, so the score is only sent
        // after the end call has returned or failed; an end failure is logged and does not stop
        // the score.
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.reportSingEnd(singKey.sessionID, singKey.roundID)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope still stops the coroutine
                // instead of being logged as a report failure.
                throw e
            } catch (e: Exception) {
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(logTag, "report sing end failed", buildSingKeyParams(singKey) + mapOf("error" to e.message)),
                    e
                )
            }
            // 系统打分每个轮次 key 只上报一次
            if (!scheduledKeys.add(singKey)) {
                return@launch
            }
            try {
                apiClient.reportSystemScore(singKey.sessionID, singKey.roundID, singKey.singRecordID, systemScore)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(
                        logTag,
                        "report system score failed",
                        buildSingKeyParams(singKey) + mapOf(
                            "systemScore" to systemScore,
                            "error" to e.message
                        )
                    ),
                    e
                )
            }
        }
        MethodTracer.o(60357)
    }

    /** 音频数据就绪时，校验给定 key 是否仍对应当前可播放的轮次，是则返回当前 key。 */
    private fun findUsableKey(otherSingKey: DolphinRoundSingKey): DolphinRoundSingKey? {
        MethodTracer.i(60399)
        if (!entered || destroyed) {
            MethodTracer.o(60399)
            return null
        }
        // Audio readiness is ignored while a play is in progress or another key is still waiting,
        // so one ready event cannot start a second play.
        if (busy || pendingSingKey != null) {
            MethodTracer.o(60399)
            return null
        }
        if (!isVocalCoreReady("audioDataReady")) {
            MethodTracer.o(60399)
            return null
        }
        if (!isCurrentSongSegment(otherSingKey.songID, otherSingKey.segmentID)) {
            MethodTracer.o(60399)
            return null
        }
        val snapshot = stateMachine.currentSnapshot()
        if (snapshot == null) {
            MethodTracer.o(60399)
            return null
        }
        val status = snapshot.roundInfo.status
        // A preview of the original is only allowed for the initiator during the grab or respond
        // countdown; a formal sing needs the state machine to allow singing in the ready or
        // singing phase.
        val purposeAllowed = when (otherSingKey.singKind) {
            DolphinRoundPlayPurpose.PREVIEW_ORIGINAL -> role == DolphinRoundRole.INITIATOR &&
                (status == DolphinRoundStatus.GRAB_COUNT || status == DolphinRoundStatus.RESPOND_COUNT)
            DolphinRoundPlayPurpose.FORMAL_SING -> stateMachine.canSing(snapshot) &&
                (status.isReadyToSingPhase() || status.isSingingPhase())
        }
        if (!purposeAllowed) {
            MethodTracer.o(60399)
            return null
        }
        val currentKey = buildSingKey(otherSingKey.singKind)
        if (currentKey == null) {
            MethodTracer.o(60399)
            return null
        }
        // The key rebuilt from the current snapshot must match the given key, either exactly or by
        // isSameKey, so data that arrives late for an old round returns null.
        val result = currentKey.takeIf { it == otherSingKey || it.isSameKey(otherSingKey) }
        MethodTracer.o(60399)
        return result
    }

    private fun reportSingStartIfNeeded() {
        MethodTracer.i(60397)
        val singKey = resolveSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
        if (singKey == null) {
            MethodTracer.o(60397)
            return
        }
        // The key is added before the request starts, so a failed request is not retried for the
        // same key.
        if (!activeSingKeys.add(singKey)) {
            DLog.i("DolphinRoundController", DLog.format(logTag, "report sing start skipped", buildSingKeyParams(singKey) + mapOf("reason" to "already_reported")))
            MethodTracer.o(60397)
            return
        }
        DLog.i("DolphinRoundController", DLog.format(logTag, "report sing start started", buildSingKeyParams(singKey)))
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.reportSingStart(singKey.sessionID, singKey.roundID)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(logTag, "report sing start failed", buildSingKeyParams(singKey) + mapOf("error" to e.message)),
                    e
                )
            }
        }
        MethodTracer.o(60397)
    }

    private fun resolveCurrentKey(): DolphinRoundSingKey? {
        MethodTracer.i(60393)
        // FORMAL_SING is tried first, so when both keys can be built the formal sing key wins over
        // the preview key.
        val key = buildSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
            ?: buildSingKey(DolphinRoundPlayPurpose.PREVIEW_ORIGINAL)
        MethodTracer.o(60393)
        return key
    }

    private fun requestLyricImmediately(songInfo: DolphinRoundSongInfo, tempKey: String?) {
        MethodTracer.i(60375)
        scheduler.requestResources(songInfo, listOf(DolphinRoundResourceType.LYRIC), { lyric, pitch, _ ->
            applyLyricAndPitch(lyric, pitch)
        }, {
            // On failure the cache entry for tempKey is written with null, so anything waiting on
            // that key is not left without a result.
            cacheLyric(tempKey, null)
        })
        MethodTracer.o(60375)
    }

    private fun dispatchPlaybackProgressReset() {
        MethodTracer.i(60364)
        notifyCallbacks {
            // The progress is reset to 0 so that listeners do not keep showing the position of the
            // previous play.
            it.onPlayProgress(logTag, 0)
        }
        MethodTracer.o(60364)
    }

    private fun requestPitchImmediately(songInfo: DolphinRoundSongInfo, fingerprint: String?) {
        MethodTracer.i(60376)
        scheduler.requestResources(songInfo, listOf(DolphinRoundResourceType.PITCH), { lyric, pitch, _ ->
            applyLyricAndPitch(lyric, pitch)
        }, {
            // On failure a null pitch is pushed for fingerprint, so a waiter on that key gets an
            // empty result instead of none.
            pushPitch(fingerprint, null)
        })
        MethodTracer.o(60376)
    }

}
