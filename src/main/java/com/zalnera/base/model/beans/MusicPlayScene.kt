/*
 * Defines scene codes 0 to 2 for where music playback runs, with 0 meaning no music playback.
 * Runtime retention keeps the annotation available at run time.
 */
package com.zalnera.base.model.beans

import androidx.annotation.IntDef

@IntDef(
    MusicPlayScene.PLAY_SCENE_MUSIC_NONE,
    MusicPlayScene.PLAY_SCENE_MUSIC_HOME_PROFILE,
    MusicPlayScene.PLAY_SCENE_MUSIC_TREASURE_SONG_LIST
)
@Retention(AnnotationRetention.RUNTIME)
annotation class MusicPlayScene {
    companion object {
        /**
         * 没有使用音乐播放
         */
        const val PLAY_SCENE_MUSIC_NONE = 0

        /**
         * 个人主页
         */
        const val PLAY_SCENE_MUSIC_HOME_PROFILE = 1

        /**
         * 音乐播放器播放列表
         */
        const val PLAY_SCENE_MUSIC_TREASURE_SONG_LIST = 2
    }
}
