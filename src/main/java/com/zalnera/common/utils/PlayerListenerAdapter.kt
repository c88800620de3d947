package com.zalnera.common.utils

import com.renrerel.devkit.media.MediaListener

/**
 * A MediaListener whose callbacks do nothing, so a listener overrides only the player events it
 * cares about (like the framework's AnimatorListenerAdapter).
 */
open class PlayerListenerAdapter : MediaListener {
    override fun onStatePreparing() {}

    override fun onPrepared() {}

    override fun onStart() {}

    override fun onInfo(what: Int, extra: Int) {}

    override fun onProgress(progress: Int, position: Long, duration: Long) {}

    override fun onStatePause() {}

    override fun onStateError(what: Int, extra: Int) {}

    override fun onAutoCompletion() {}

    override fun onReset() {}

    override fun onSeekComplete() {}

    override fun onVideoSizeChanged(width: Int, height: Int) {}

    override fun onBufferProgress(percent: Int) {}
}
