/*
 * Gives empty defaults for the pause, repeat and step callbacks of SVGACallback, so implementers
 * override only the rest.
 */
package com.zalnera.common.utils

import com.opensource.svgaplayer.SVGACallback

interface CommonSvgaCallBack : SVGACallback{
    override fun onPause() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
