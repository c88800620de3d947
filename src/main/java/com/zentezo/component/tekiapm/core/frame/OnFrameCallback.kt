package com.zentezo.component.tekiapm.core.frame

/**
 * Told of each measured frame: its UI time and the frame interval in nanoseconds, and how many
 * frames it dropped.
 */
interface OnFrameCallback {
    fun onFrame(uiDuration: Long, dropFrames: Int, frameIntervalNs: Long)
}
