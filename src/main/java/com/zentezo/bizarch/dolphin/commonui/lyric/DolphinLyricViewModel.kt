/*
 * Holds a lyric view's style settings and sends one-shot UI effects for progress, lyric data and
 * reset. Style setters rewrite one field of the config held in styleFlow, while lyric and position
 * calls update the private playback state and emit effects through emitUiEffect. Lines, the
 * current position, the lyric id and the cached last-line end are shared by the timer, the finish
 * check and the reset paths. resetState, and therefore setLyricData for a new lyric, cancels any
 * running progress job before clearing the state. Call clear only when finished with the model,
 * because it cancels the coroutine scope for good.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.lyric.enums.DolphinLyricAlignmentMode
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricData
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Dolphin 歌词 ViewModel，负责样式状态和 UI effect 管理。
 */
class DolphinLyricViewModel(
    initialStyle: DolphinLyricStyleConfig = DolphinLyricStyleConfig(),
) : IDolphinViewModel {

    companion object {
        private const val TAG = "DolphinLyricViewModel"
    }

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, and Main.immediate runs
     * launched emits at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** 样式配置状态流 */
    private val mutableStyle = MutableStateFlow(initialStyle)
    val styleFlow: StateFlow<DolphinLyricStyleConfig> = mutableStyle.asStateFlow()

    /**
     * There is no replay, so a collector that subscribes late misses earlier effects; when more
     * than 64 effects wait for a slow collector, the oldest are dropped instead of suspending the
     * sender.
     */
    private val mutableEffects = MutableSharedFlow<DolphinLyricUiEffect>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** UI effect 事件流 */
    val effectFlow: SharedFlow<DolphinLyricUiEffect> = mutableEffects.asSharedFlow()

    private var lyricId: String? = null
    var playPositionMs: Long = 0L
        private set
    private var progressJob: Job? = null
    private var lyricLines: List<DolphinCommonUILyricLineData> = emptyList()
    /**
     * A value of -1 means the end of the last line has not been computed for the current lines.
     */
    private var lastLineEndMs: Long = -1L

    /**
     * The end is the latest beginTime + duration among the words, or the line duration when there
     * are no words; for words ending at 800 and 1200 it returns 1200.
     */
    private fun lineEndMs(line: DolphinCommonUILyricLineData): Long {
        return if (line.words.isEmpty()) line.duration else {
            line.words.firstOrNull()?.let { w -> w.beginTime + w.duration }?.let { initMax ->
                line.words.fold(initMax) { max, w ->
                    val end = w.beginTime + w.duration
                    if (max < end) end else max
                }
            } ?: line.duration
        }
    }

    /**
     * tryEmit never suspends; if it returns false, the effect is emitted from a coroutine on the
     * view model's scope instead.
     */
    private fun emitUiEffect(effect: DolphinLyricUiEffect) {
        val emitted = mutableEffects.tryEmit(effect)
        if (!emitted) {
            DLog.w(
                TAG,
                DLog.format(
                    message = "uiEffect fallback emit",
                    metadata = mapOf("effect" to effect::class.simpleName)
                )
            )
            scope.launch {
                mutableEffects.emit(effect)
            }
        }
    }

    private fun findLineIndex(lines: List<DolphinCommonUILyricLineData>, playTimeMs: Long): Int {
        var targetIndex = 0
        for (i in lines.indices) {
            val lineEnd = if (i > 0) {
                lines[i - 1].beginTime + lines[i - 1].duration
            } else 0L

            // A previous-line end of 0 is never counted, because the range starts at 1.
            if (lineEnd in 1..playTimeMs) {
                targetIndex = i
            }
        }
        return targetIndex
    }

    private fun resetState() {
        cancelProgressJob()
        lyricId = null
        lyricLines = emptyList()
        playPositionMs = 0L
        lastLineEndMs = -1L
    }

    /**
     * An empty lyric counts as finished, so a timer stops at once when there are no lines.
     */
    private fun isPlaybackFinished(): Boolean {
        val lines = lyricLines
        if (lines.isEmpty()) return true
        val targetIndex = findLineIndex(lines, playPositionMs)
        return if (targetIndex >= lines.size - 1) {
            val line = lines[lines.size - 1]
            // The result is cached until new lyric data or a reset; for a last line starting at
            // 10000 with an end of 3000, playback is finished once the position exceeds 13000.
            if (lastLineEndMs < 0) lastLineEndMs = lineEndMs(line)
            (playPositionMs - line.beginTime) > lastLineEndMs
        } else false
    }

    private fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    /** 每 16ms 自增播放时间并发出进度更新 effect */
    private suspend fun startProgressTimer(scope: CoroutineScope) {
        if (!scope.isActive) return
        // The first tick waits 16 ms, and each tick checks for the finish before adding 16, so the
        // position stops at the first tick after the end.
        delay(16)
        while (true) {
            if (isPlaybackFinished()) break
            playPositionMs += 16
            emitUiEffect(DolphinLyricUiEffect.UpdateProgress(playPositionMs))
            if (!scope.isActive) break
            delay(16)
        }
    }

    fun updatePlayPosition(positionMs: Long?) {
        // An explicit position cancels any timer so that it stops advancing the position; null is
        // treated as 0.
        cancelProgressJob()
        if (positionMs == null) {
            playPositionMs = 0L
            emitUiEffect(DolphinLyricUiEffect.UpdateProgress(0))
            return
        }
        playPositionMs = positionMs
        emitUiEffect(DolphinLyricUiEffect.UpdateProgress(positionMs))
    }

    fun clear() {
        DLog.i(
            TAG,
            DLog.format(
                message = "clear lyric viewModel",
                metadata = mapOf("hasProgressJob" to (progressJob != null))
            )
        )
        cancelProgressJob()
        // After this cancel, any later fallback emit launched on the scope does not run.
        scope.cancel()
    }

    fun resetLyric() {
        DLog.i(
            TAG,
            DLog.format(
                message = "reset lyric state",
                metadata = mapOf(
                    "previousLineCount" to lyricLines.size,
                    "previousPlayTimeMs" to playPositionMs
                )
            )
        )
        resetState()
        // The state is cleared before Reset is emitted, so a collector never sees old lines
        // together with Reset.
        emitUiEffect(DolphinLyricUiEffect.Reset)
    }

    /** 设置当前行播放颜色 */
    fun setColor(color: Int) {
        // update rewrites the config atomically, and StateFlow skips a value equal to the current
        // one, so setting the same color again emits nothing.
        mutableStyle.update { it.copy(currentLinePlayedColor = color) }
    }

    /** 设置当前行渐变颜色列表 */
    fun setColors(colors: List<Int>) {
        mutableStyle.update { it.copy(currentLinePlayedColors = colors) }
    }

    /** 设置主歌词字号 */
    fun setTextSizeSp(textSizeSp: Float) {
        mutableStyle.update { it.copy(currentLineTextSizeSp = textSizeSp) }
    }

    /** 设置淡出边缘长度 */
    fun setLengthDp(lengthDp: Float) {
        mutableStyle.update { it.copy(fadingEdgeLengthDp = lengthDp) }
    }

    /** 设置歌词对齐方式 */
    fun setAlignmentMode(mode: DolphinLyricAlignmentMode) {
        mutableStyle.update { it.copy(alignmentMode = mode) }
    }

    /** 发送歌词数据 */
    fun setLyricData(lyricData: DolphinCommonUILyricData, lyricId: String?) {
        val lines = lyricData.words
        // A null id never keeps progress, even when the previous id was null too.
        val remainLyric = lyricId != null && lyricId == this.lyricId
        DLog.i(
            TAG,
            DLog.format(
                message = "receive lyric data",
                metadata = mapOf(
                    "lyricId" to lyricId,
                    "lineCount" to lines.size,
                    "maintainProgress" to remainLyric
                )
            )
        )

        // Any lyric whose progress is not kept drops the old position and timer.
        if (!remainLyric) {
            resetState()
        }

        this.lyricId = lyricId
        lyricLines = lines
        // The cached end is cleared even when progress is kept, because the new lines may end at a
        // different time.
        lastLineEndMs = -1L
        emitUiEffect(DolphinLyricUiEffect.SetLyricData(lines, remainLyric))
    }

    /** 开关歌词淡出效果 */
    fun setEnabled(enabled: Boolean) {
        mutableStyle.update { it.copy(lyricFadingEdgeEnabled = enabled) }
    }

    /** 设置副歌词字号 */
    fun setSubTextSizeSp(textSizeSp: Float) {
        mutableStyle.update { it.copy(nextLineTextSizeSp = textSizeSp) }
    }

    /** 开关高亮（缩放）效果 */
    fun setHighlightEnabled(enabled: Boolean) {
        mutableStyle.update { it.copy(scaleAnimationEnabled = enabled) }
    }

    /** 开关单行模式 */
    fun setMirrorEnabled(enabled: Boolean) {
        mutableStyle.update { it.copy(singleLineMode = enabled) }
    }
}
