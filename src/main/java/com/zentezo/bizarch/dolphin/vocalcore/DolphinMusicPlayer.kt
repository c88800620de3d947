/*
 * Runs song playback with pitch scoring through the RTC adapter and the system scorer, one request
 * at a time on an IO coroutine scope. playMusic records the requested ids on the caller's thread,
 * increments a generation counter and launches startPlayback under a mutex. startPlayback rechecks
 * that counter at several points, so a request overtaken by a later playMusic, stop or release is
 * dropped before or just after scoring starts. The caller's thread and the coroutine share the
 * song ids, the generation and the released flag. stop clears the ids and resets the adapter, and
 * release cancels the scope so that no further playback can start.
 */
package com.zentezo.bizarch.dolphin.vocalcore

import com.zentezo.bizarch.dolphin.base.report.DolphinTrackUtil
import com.zentezo.bizarch.dolphin.base.report.DolphinVocalErrorCode
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinClientRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinMusicTrackType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.IDolphinRTCAdapter
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinPrepareToken
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalVolumeConfig
import com.zentezo.bizarch.dolphin.vocalcore.model.VocalRtcError
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 音乐播放器
 * - 线程模型：内部播放命令经协程 Mutex 串行执行
 * - stop/release 语义：release 幂等；release 后拒绝新的播放
 */
class DolphinMusicPlayer(
    private val adapter: IDolphinRTCAdapter,
    private val systemScorer: DolphinSystemScorer,
    private val volumeConfig: DolphinVocalVolumeConfig,
) {
    /**
     * 记录最后一次进入实际播放流程的 songId
     */
    private var lastSongId = ""

    /**
     * 记录最后一次进入实际播放流程的 structId
     */
    private var lastStructId = ""

    /**
     * 播放时捕获的角色字符串
     */
    private var clientRoleName = ""

    /**
     * 播放时捕获的 KTV 角色字符串
     */
    private var ktvRoleName = ""

    /**
     * 当前播放歌曲的 songId / structId
     * 用于 isSameMusic 判断，stop 时清空
     */
    private var currentSongId: String? = null
    /**
     * Set on the calling thread in playMusic and cleared only by stop, so a repeat of the same
     * pair is ignored until stop runs.
     */
    private var currentStructId: String? = null

    /**
     * 声音音调（音高）分值区间
     */
    private val defaultPitchValueInterval = 30

    /**
     * 裁剪时间戳未设置时的默认值，对应 songCropStartMs/songCropEndMs
     */
    private val unsetCropMs = -1


    /**
     * 播放互斥锁：保证 coroutineScope 内的播放流程串行执行
     * - 消除快速多次 play() 时多协程并行访问 adapter/systemScorer 的状态竞争
     */
    private val playMutex = Mutex()

    /**
     * 播放器协程作用域，绑定 Dispatchers.IO，
     * 防止调用 playMusic() 的线程因 Mutex 等待而阻塞。
     * SupervisorJob 保证任一协程异常不影响其他协程。
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 代数计数器：每次 playMusic() 自增，存入闭包供判断"自己是否还是最新一次"。
     *
     * 用途：在拿到 Mutex 后及播放流程中检查 generation 是否变化，跳过已被取代的请求。
     */
    private val generation = AtomicLong(0L)

    /**
     * 播放器生命周期标志：release 后拒绝新的 playMusic 调用
     */
    private val released = AtomicBoolean(false)


    /**
     * 播放音乐
     * @param songId 歌曲ID
     * @param structId 歌曲版本ID
     * @param audioByte 音频字节数组
     * @param lyricContent 歌词内容
     * @param pitchContent 评分内容
     * @param trackType   音轨类型，传给 selectTrack
     * @param ktvRoleType KTV角色类型
     * @param pitchScoreDifficulty 评分难度
     * @param vocalVolumeConfig 人声音量配置（可选）
     * @param pitchValueInterval 声音音调分值区间（可选）
     * @param songCropStartMs 歌曲裁剪起始时间戳，单位毫秒，默认 -1 表示未设置
     * @param songCropEndMs 歌曲裁剪结束时间戳，单位毫秒，默认 -1 表示未设置
     */
    fun playMusic(
        songId: String,
        structId: String,
        audioByte: ByteArray,
        lyricContent: String,
        pitchContent: String,
        trackType: DolphinMusicTrackType,
        ktvRoleType: DolphinKTVRoleType,
        pitchScoreDifficulty: DolphinPitchScoreDifficulty,
        vocalVolumeConfig: DolphinVocalVolumeConfig? = null,
        pitchValueInterval: Int = defaultPitchValueInterval,
        songCropStartMs: Int = unsetCropMs,
        songCropEndMs: Int = unsetCropMs,
        traceID: String = ""
    ) {
        // Every return path in this method ends with the matching MethodTracer.o call.
        MethodTracer.i(61171)
        // The pair stays recorded even when startPlayback later returns early, so retrying the
        // same song and struct needs stop first.
        if (isSameMusic(songId, structId)) {
            DLog.e(
                TAG,
                DLog.format(
                    traceID,
                    "playMusic isSameMusic=true. intercept play.",
                    mapOf("songId" to songId, "structId" to structId)
                )
            )
            MethodTracer.o(61171)
            return
        }
        // Once release has run, the request is dropped without recording ids, bumping the
        // generation or launching work.
        if (released.get()) {
            MethodTracer.o(61171)
            return
        }
        // Recorded before the coroutine runs, so an immediate second call with the same pair is
        // intercepted even if the first has not reached startPlayback yet.
        currentSongId = songId
        currentStructId = structId

        DLog.i(
            TAG,
            DLog.format(
                traceID,
                "play",
                mapOf(
                    "songId" to songId,
                    "structId" to structId,
                    "audioByteSize" to audioByte.size,
                    "lyricContentLength" to lyricContent.length,
                    "pitchContentLength" to pitchContent.length,
                    "trackType" to trackType,
                    "ktvRoleType" to ktvRoleType,
                    "pitchScoreDifficulty" to pitchScoreDifficulty,
                    "pitchValueInterval" to pitchValueInterval,
                )
            )
        )

        // 在调用路径同步递增代数，作为实际播放请求的身份标识
        val myGeneration = generation.incrementAndGet()
        // launch returns at once, and the mutex lets only one startPlayback run at a time.
        // Example: calls A, B, C in quick succession get generations 1, 2, 3; while A holds the
        // lock, B waits, then sees 3 ≠ 2 and exits, and only C plays.
        scope.launch {
            playMutex.withLock {
                // Checked under the lock because release can run while this coroutine is queued.
                if (released.get()) return@withLock
                if (myGeneration != generation.get()) return@withLock   // 已被更新请求取代，跳过
                startPlayback(
                    songId = songId,
                    structId = structId,
                    audioByte = audioByte,
                    lyricContent = lyricContent,
                    pitchContent = pitchContent,
                    trackType = trackType,
                    ktvRoleType = ktvRoleType,
                    pitchScoreDifficulty = pitchScoreDifficulty,
                    vocalVolumeConfig = vocalVolumeConfig,
                    pitchValueInterval = pitchValueInterval,
                    songCropStartMs = songCropStartMs,
                    songCropEndMs = songCropEndMs,
                    traceID = traceID,
                    generation = myGeneration,
                )
            }
        }
        // Reached before the launched work runs, so the traced span covers only the synchronous
        // part.
        MethodTracer.o(61171)
    }

    /**
     * 在播放锁内执行实际的播放流程
     *
     * @see playMusic
     */
    private fun startPlayback(
        songId: String,
        structId: String,
        audioByte: ByteArray,
        lyricContent: String,
        pitchContent: String,
        trackType: DolphinMusicTrackType,
        ktvRoleType: DolphinKTVRoleType,
        pitchScoreDifficulty: DolphinPitchScoreDifficulty,
        vocalVolumeConfig: DolphinVocalVolumeConfig?,
        pitchValueInterval: Int,
        songCropStartMs: Int,
        songCropEndMs: Int,
        traceID: String,
        generation: Long,
    ) {
        MethodTracer.i(61173)

        // These fields and the role names are written before the broadcaster check, so they
        // reflect the latest attempt even when it fails.
        lastSongId = songId
        lastStructId = structId

        clientRoleName = adapter.getClientRole().name

        ktvRoleName = ktvRoleType.name
        // Session info is set before the role check, so the adapter also receives it for attempts
        // that fail below.
        adapter.setSessionInfo(songId, structId, clientRoleName, ktvRoleName, traceID)

        // Only a broadcaster may play. Any other role logs the failure, tracks
        // CLIENT_ROLE_NOT_BROADCASTER, reports it through the adapter and returns without touching
        // the scorer.
        if (adapter.getClientRole() != DolphinClientRoleType.BROADCASTER) {
            DLog.e(
                TAG,
                DLog.format(
                    traceID,
                    "play failed",
                    mapOf("error" to "当前角色不是主播，不能播放歌曲")
                )
            )

            DolphinTrackUtil.trackMusicPlayFail(
                songId = songId,
                segmentID = structId,
                roleType = adapter.getClientRole().name,
                ktvRoleType = ktvRoleType.name,
                errorCode = DolphinVocalErrorCode.CLIENT_ROLE_NOT_BROADCASTER.value,
                errorMsg = "当前角色不是主播，不能播放歌曲",
                traceID = traceID
            )

            adapter.reportError(
                VocalRtcError(
                    originCode = DolphinVocalErrorCode.CLIENT_ROLE_NOT_BROADCASTER.value,
                    message = "当前角色不是主播，不能播放歌曲",
                    vendor = adapter.getVendor()
                )
            )
            MethodTracer.o(61173)
            return
        }
        // The KTV role is switched before scoring starts, and stop switches it back to GUEST.
        adapter.switchKtvRole(ktvRoleType)
        adapter.isRunning()
        // Bundles audio, lyrics, pitch data, difficulty, interval and crop bounds; a crop value of
        // -1 means unset, as passed down from playMusic's defaults.
        val prepareToken = DolphinPrepareToken.fromByteArray(
            structId = structId,
            songData = audioByte,
            lyricContent = lyricContent,
            pitchContent = pitchContent,
            level = pitchScoreDifficulty,
            pitchValueInterval = pitchValueInterval,
            songCropStartMs = songCropStartMs,
            songCropEndMs = songCropEndMs
        )
        // stop or a newer playMusic may have bumped the counter while the token was built, and
        // returning here leaves the scorer untouched.
        if (generation != this.generation.get()) {   // 已被更新请求取代，跳过
            MethodTracer.o(61173)
            return
        }
        // The boolean result decides both the cleanup just below and the failure branch after it.
        val scoreStartResult = systemScorer.startScoring(prepareToken, traceID)
        // If the request was superseded during startScoring, a scorer that did start is stopped so
        // it does not keep running for a song that will not play.
        if (generation != this.generation.get()) {
            if (scoreStartResult) systemScorer.stopScoring(traceID)
            MethodTracer.o(61173)
            return
        }
        // A scoring failure aborts with SYSTEM_SCORE_START_FAILED before volume or track are
        // changed.
        if (!scoreStartResult) {
            DLog.e(
                TAG,
                DLog.format(
                    traceID,
                    "play failed",
                    mapOf("error" to "机评启动失败")
                )
            )

            DolphinTrackUtil.trackMusicPlayFail(
                songId = songId,
                segmentID = structId,
                roleType = adapter.getClientRole().name,
                ktvRoleType = ktvRoleType.name,
                errorCode = DolphinVocalErrorCode.SYSTEM_SCORE_START_FAILED.value,
                errorMsg = "机评启动失败",
                traceID = traceID
            )

            adapter.reportError(
                VocalRtcError(
                    originCode = DolphinVocalErrorCode.SYSTEM_SCORE_START_FAILED.value,
                    message = "机评启动失败",
                    vendor = adapter.getVendor()
                )
            )
            MethodTracer.o(61173)
            return
        }
        // A per-call volume config takes precedence over the one given to the constructor.
        if (vocalVolumeConfig != null) {
            adapter.setVolumeConfig(vocalVolumeConfig)
        } else {
            adapter.setVolumeConfig(volumeConfig)
        }

        // The isPrepared result is only logged as startPlayResult; it does not keep the start
        // event below from being tracked.
        adapter.selectTrack(trackType)
        val startSuccess = adapter.isPrepared()
        DLog.i(
            TAG,
            DLog.format(
                traceID,
                "play command succeeded",
                mapOf(
                    "songId" to songId,
                    "structId" to structId,
                    "trackType" to trackType,
                    "ktvRoleType" to ktvRoleType,
                    "startScoringResult" to scoreStartResult,
                    "startPlayResult" to startSuccess,
                )
            )
        )

        // Tracked whenever the role check passed and scoring started, whatever startSuccess was.
        DolphinTrackUtil.trackMusicPlayStart(
            songId = songId,
            segmentID = structId,
            roleType = adapter.getClientRole().name,
            traceID = traceID
        )
        MethodTracer.o(61173)
    }

    /**
     * 是否同一首音乐
     */
    private fun isSameMusic(songId: String, structId: String): Boolean {
        MethodTracer.i(61174)
        // Both ids must match; after stop they are null, so any requested pair differs.
        val ret = currentSongId == songId && currentStructId == structId
        MethodTracer.o(61174)
        return ret
    }

    /**
     * 停止播放并重置状态
     */
    fun stop(traceID: String) {
        // stop does not take playMutex, so it can run while startPlayback is mid-flow; the bumped
        // generation makes that run give up at its next check.
        MethodTracer.i(61179)
        DLog.d(TAG, DLog.format(traceID, "stop"))
        // Clearing the ids lets the same song and struct be requested again.
        currentSongId = null
        currentStructId = null

        // 使正在等待的 scope.launch 失效
        generation.incrementAndGet()
        adapter.isRunning()
        // Resets the KTV role to GUEST before the adapter is cleared, undoing the switch made in
        // startPlayback.
        adapter.switchKtvRole(DolphinKTVRoleType.GUEST)
        adapter.clear()

        MethodTracer.o(61179)
    }

    /**
     * 释放资源
     *
     * 调用后不应继续使用本实例。
     */
    fun release() {
        MethodTracer.i(61181)
        // compareAndSet lets only the first caller continue, so later calls return at once.
        if (!released.compareAndSet(false, true)) {  // 幂等
            MethodTracer.o(61181)
            return
        }
        // Bumped so a startPlayback that already holds the lock stops at its next generation
        // check, because cancelling the scope does not interrupt its non-suspending code.
        generation.incrementAndGet()
        // Cancels every launched coroutine, including ones waiting on the mutex. A cancelled scope
        // cannot run new work, and the released flag keeps playMusic from trying.
        scope.cancel()
        MethodTracer.o(61181)
    }

    companion object {
        /**
         * Log tag used by every DLog call in this class.
         */
        private const val TAG = "DolphinMusicPlayer"
    }
}
