package com.zalnera.common.utils

import com.renrerel.devkit.media.MediaListener

/**
 * A media listener whose callbacks do nothing, so a caller overrides only the ones it needs (the
 * profile's and the trend cards' audio views override start, completion and reset). Declared nowhere
 * in the tree; written from its callers.
 */
open class MediaListenterAdapter : MediaListener {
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
