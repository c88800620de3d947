package com.zentezo.ktv.mvvm.flow

import com.zentezo.ktv.lyric.bean.LyricProgress

/**
 * UI界面事件
 */
sealed interface UiEvent {
    /**
     * 歌词进度发生变化
     */
    data class OnRefreshLyricPosition(val progress: LyricProgress) : UiEvent
}
