package com.zentezo.bizarch.conch.callback

import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.conch.model.ConchSongResourceResult

/**
 * Conch song resource list callback interface
 * For multiple song resource requests, called back after all resources of an entire batch are downloaded
 *
 * 海螺多首歌曲资源列表回调接口
 * 用于多首歌曲资源请求时，在整批任务（所有歌曲）的所有资源下载完成后回调
 *
 */
interface ConchSongResourceListCallback {
    /**
     * Progress callback
     *
     * 进度回调
     * 
     * @param progress [ConchSongResourceProgress] Progress information including
     * current song ID, total song size, completed song size,
     * request type, and the latest completed song information (for real-time progress updates)
     * 进度信息，包含当前歌曲ID、歌曲总数、已完成歌曲数、请求类型，以及最新完成的歌曲信息（用于实时显示进度）
     */
    fun onProgress(progress: ConchSongResourceProgress)

    /**
     * Completion callback
     *
     * 完成回调
     * Called when ALL songs in the batch have completed downloading
     * 当**整批任务（所有歌曲）都下载完成**时被调用
     * 
     * @param results List of [ConchSongResourceResult] containing complete information
     * for all downloaded songs
     * [ConchSongResourceResult] 结果列表，包含所有下载完成的歌曲的完整信息
     */
    fun onComplete(results: List<ConchSongResourceResult>)
}
