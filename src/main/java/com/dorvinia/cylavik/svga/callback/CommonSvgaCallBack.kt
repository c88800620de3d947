package com.dorvinia.cylavik.svga.callback

import com.opensource.svgaplayer.SVGACallback

/**
 * An SVGA playback callback that does nothing on any event; a subclass overrides the events it
 * needs (CommonSvgaFinishCallback: the finish).
 */
abstract class CommonSvgaCallBack : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}
