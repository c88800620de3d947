package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.SongResourceType
import com.zentezo.bizarch.conch.model.LyricResourceParam
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.model.SongResourceParam
import com.zentezo.bizarch.conch.model.SongResourceProgress
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 歌词下载进度回调
 *
 * - 每个歌词下载任务独立更新进度
 * - 直接使用 onProgress(downloaded, total) 计算进度
 * - 进度计算：(index + progress.coerceIn(0.0, 1.0)) / totalLyrics
 * - 使用 coerceIn 确保进度在 0-1 之间
 *
 * @property manager MusicResourceManager 实例
 * @property context SongResourceContext，业务上下文
 * @property index 当前歌词任务索引
 * @property totalLyrics 总歌词数量
 * @property progressCallbacks ProgressCallbacks，进度回调集合
 * @property param SongResourceParam，资源参数
 * @property lyricParam LyricResourceParam，歌词参数
 *
 * @see MusicResourceManager.fetchLyricsResources 使用此类处理歌词进度回调
 */
internal class LyricProgressCallback(
    private val manager: MusicResourceManager,
    private val context: SongResourceContext,
    private val index: Int,
    private val totalLyrics: Int,
    private val progressCallbacks: MusicResourceManager.ProgressCallbacks,
    private val param: SongResourceParam,
    private val lyricParam: LyricResourceParam
) : (Long, Long) -> Unit {
    override fun invoke(downloadedBytes: Long, totalBytes: Long) {
        MethodTracer.i(29559)
        try {
            // 边界保护：确保 totalBytes 有效
            val validTotalBytes = if (totalBytes <= 0) {
                logE(manager.TAG, "lyric onProgress: totalBytes is invalid: $totalBytes, traceID=${context.traceID}")
                // With a total of zero or less the fraction becomes downloaded/1, which the later
                // clamp turns into 0 or 1, so an unknown size shows as either not started or done.
                1L // 避免除 0
            } else {
                totalBytes
            }

            // 边界保护：确保 downloadedBytes 在 0 到 totalBytes 之间
            val validDownloadedBytes = when {
                downloadedBytes < 0 -> {
                    logE(manager.TAG, "lyric onProgress: downloadedBytes is negative: $downloadedBytes, traceID=${context.traceID}")
                    0L
                }
                downloadedBytes > validTotalBytes -> {
                    logE(manager.TAG, "lyric onProgress: downloadedBytes ($downloadedBytes) > totalBytes ($validTotalBytes), traceID=${context.traceID}")
                    // Clamping keeps the per-task fraction at most 1, so one task can never push
                    // the overall value into the next task's slot.
                    validTotalBytes  // 限制为 totalBytes
                }
                else -> downloadedBytes
            }

            // 当前任务进度，index 为 0 到 totalLyrics-1
            val progress = (validDownloadedBytes.toDouble() / validTotalBytes).coerceIn(0.0, 1.0)
            // 整体进度：(index + progress) / totalLyrics，限制在 0-1 之间
            val overallProgress = ((index + progress) / totalLyrics).coerceIn(0.0, 1.0)
            // 使用 SongResourceType.Lyrics 和 lyricParam.type
            progressCallbacks.throttled(
                SongResourceProgress(
                    songID = param.songID,
                    progress = overallProgress,
                    type = SongResourceType.Lyrics,
                    subType = lyricParam.type
                )
            )
        } catch (e: Exception) {
            logE(manager.TAG, "lyric onProgress: failed, traceID=${context.traceID}", e)
        }
        MethodTracer.o(29559)
    }
}
