package com.zentezo.bizarch.conch.callback

import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.conch.model.ConchSongResourceResult

/**
 * Conch song resource callback interface
 * For single song resource requests, called back after all resources of a single song are downloaded
 *
 * 海螺单首歌曲资源回调接口
 * 用于单首歌曲资源请求时，在该首歌曲的所有资源下载完成后回调
 *
 */
interface ConchSongResourceCallback {
    /**
     * Progress callback
     *
     * 进度回调
     * 
     * @param progress [ConchSongResourceProgress] Progress information including
     * current song ID, total resource size, completed resource size, request type,
     * and the latest completed resource information (for real-time progress updates)
     * 进度信息，包含当前歌曲ID、资源总数、已完成资源数、请求类型，以及最新完成的资源信息（用于实时显示进度）
     */
    fun onProgress(progress: ConchSongResourceProgress)

    /**
     * Completion callback
     *
     * 完成回调
     * Called when ALL resources of a single song are completed (success or failure)
     * 在该首歌曲的**所有资源**都完成时被调用（成功或失败）
     * 
     * @param result [ConchSongResourceResult] The complete result containing all resources
     * including success list and failure list
     * 完整的歌曲资源请求结果，包含所有资源（成功和失败列表）
     */
    fun onComplete(result: ConchSongResourceResult)
}
