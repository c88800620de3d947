/*
 * Defines the music playback state codes 0 to 3 held in MusicBean.playState, where isPlaying()
 * matches only PLAYING (1). Unlike MediaPlayState, no code here is negative, and PAUSE is 2 rather
 * than 3.
 */
package com.zalnera.base.model.beans

import androidx.annotation.IntDef

/**
 * 音乐播放状态
 */
@IntDef(
    MusicPlayState.PLAY_STATE_IDLE,
    MusicPlayState.PLAY_STATE_PLAYING,
    MusicPlayState.PLAY_STATE_PAUSE,
    MusicPlayState.PLAY_STATE_STOP
)
@Retention(AnnotationRetention.RUNTIME)
annotation class MusicPlayState {
    companion object {
        /**
         * 播放空闲
         */
        const val PLAY_STATE_IDLE = 0

        /**
         * 播放开始
         */
        const val PLAY_STATE_PLAYING = 1

        /**
         * 播放暂停
         */
        const val PLAY_STATE_PAUSE = 2

        /**
         * 播放结束
         */
        const val PLAY_STATE_STOP = 3
    }
}
