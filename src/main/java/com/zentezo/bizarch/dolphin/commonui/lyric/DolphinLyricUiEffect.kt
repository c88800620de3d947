package com.zentezo.bizarch.dolphin.commonui.lyric

import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData

/**
 * UI 效果
 */
sealed interface DolphinLyricUiEffect {
    /**
     * 更新播放进度
     * @param playTimeMs 播放时间（毫秒）
     */
    data class UpdateProgress(val playTimeMs: Long) : DolphinLyricUiEffect
    
    /**
     * 设置歌词数据
     * @param lines 歌词行列表
     * @param maintainProgress 是否在重新设置歌词时保持当前进度
     */
    data class SetLyricData(
        val lines: List<DolphinCommonUILyricLineData>,
        val maintainProgress: Boolean = false,
    ) : DolphinLyricUiEffect

    /**
    * 重置
    */
    data object Reset: DolphinLyricUiEffect
}
