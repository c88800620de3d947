package com.zentezo.bizarch.conch.callback

import com.zentezo.bizarch.conch.model.SongResourceProgress
import com.zentezo.bizarch.conch.model.SongResourceResult

/**
 * 歌曲资源被动回调接口
 * 用于回传资源获取的进度和最终结果，不能在此对业务进行后续操作
 */
interface SongResourceCallback {

    /**
     * 回传资源获取进度
     * @param progress 当前进度信息，包含歌曲ID、类型、错误码、进度百分比等
     */
    fun onProgress(progress: SongResourceProgress)

    /**
     * 回传资源获取最终结果
     * @param result 最终结果，包含歌曲ID、类型和具体文件结果（音频/歌词）
     */
    fun onComplete(result: SongResourceResult)

}
