package com.zalnera.base.model.beans

import androidx.annotation.IntDef

/**
 * The prefix has no trailing underscore, unlike MediaPlayState; lint matches constant names
 * against it.
 */
@IntDef(
    MusicPlayMode.PLAY_MODE_SINGLE,
    MusicPlayMode.PLAY_MODE_SINGLE_REPEAT,
    MusicPlayMode.PLAY_MODE_SEQUENCE,
    prefix = ["PLAY_MODE"]
)
/**
 * RUNTIME retention keeps this annotation in class files, unlike MediaPlayState.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MusicPlayMode {
    companion object {
        const val PLAY_MODE_SEQUENCE = 0

        const val PLAY_MODE_SINGLE_REPEAT = 1

        const val PLAY_MODE_SINGLE = 2
    }
}
