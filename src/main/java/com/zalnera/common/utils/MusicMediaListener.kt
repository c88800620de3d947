package com.zalnera.common.utils

import com.renrerel.devkit.media.MediaListener
import com.zalnera.base.model.beans.MusicBean

/**
 * A media listener of the music player with every player callback empty; a listener overrides
 * what it needs, and [onMediaStateChanged] tells the new play state with the music it concerns.
 */
abstract class MusicMediaListener : MediaListener {

    open fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {
    }

    override fun onStatePreparing() {
    }

    override fun onPrepared() {
    }

    override fun onStart() {
    }

    override fun onInfo(what: Int, extra: Int) {
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
    }

    override fun onStatePause() {
    }

    override fun onStateError(what: Int, extra: Int) {
    }

    override fun onAutoCompletion() {
    }

    override fun onReset() {
    }

    override fun onSeekComplete() {
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onBufferProgress(percent: Int) {
    }
}
