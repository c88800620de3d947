/*
 * Defines three play-mode codes: sequence 0, single repeat 1 and single 2. Runtime retention keeps
 * the annotation visible to reflection.
 */
package com.zalnera.base.model.beans

import androidx.annotation.IntDef

@IntDef(
    MusicPlayMode.PLAY_MODE_SINGLE,
    MusicPlayMode.PLAY_MODE_SINGLE_REPEAT,
    MusicPlayMode.PLAY_MODE_SEQUENCE
)
@Retention(AnnotationRetention.RUNTIME)
annotation class MusicPlayMode {
    companion object {
        const val PLAY_MODE_SEQUENCE = 0

        const val PLAY_MODE_SINGLE_REPEAT = 1

        const val PLAY_MODE_SINGLE = 2
    }
}
