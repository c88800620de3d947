/*
 * Defines the Int codes that media playback states may take. Source retention means lint can check
 * Int parameters annotated with @MediaPlayState, but the annotation is gone after compilation.
 */
package com.zalnera.base.model.beans

import androidx.annotation.IntDef

/**
 * 封装多种媒体状态
 */
@IntDef(
    MediaPlayState.PLAY_STATE_ERROR,
    MediaPlayState.PLAY_STATE_IDLE,
    MediaPlayState.PLAY_STATE_RCV_FIRST_I_FRAME,
    MediaPlayState.PLAY_STATE_START,
    MediaPlayState.PLAY_STATE_END,
    MediaPlayState.PLAY_STATE_LOADING,
    MediaPlayState.PLAY_STATE_PAUSE,
    MediaPlayState.PLAY_STATE_PREPARED)
@Retention(AnnotationRetention.SOURCE)
annotation class MediaPlayState {

    companion object {
        /**
         * 播放error
         */
        const val PLAY_STATE_ERROR = -1

        /**
         * 播放空闲
         */
        const val PLAY_STATE_IDLE = 0

        /**
         * 接收到视频Iframe
         */
        const val PLAY_STATE_RCV_FIRST_I_FRAME = 2003

        /**
         * 播放开始
         */
        const val PLAY_STATE_START = 2004

        /**
         * 播放结束
         */
        const val PLAY_STATE_END = 2006

        /**
         * 正在缓存
         */
        const val PLAY_STATE_LOADING = 2007

        /**
         * 准备完成
         */
        const val PLAY_STATE_PREPARED = 2013

        /**
         * 播放暂停
         */
        const val PLAY_STATE_PAUSE = 3

        /**
         * Treats any negative code as an error. PLAY_STATE_ERROR (-1) returns true, while IDLE
         * (0), PAUSE (3) and the 2000-range codes all return false.
         */
        fun isPlayError(state: Int): Boolean {
            return state < 0
        }
    }
}
