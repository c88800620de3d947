/*
 * Callbacks for SVGA playback: pause, finish, repeat and per-frame progress.
 */
package com.zentezo.opensource.svgaplayer

interface SVGACallback {

    fun onPause()

    fun onFinished()

    fun onRepeat()

    fun onStep(frame: Int, percentage: Double)

}
