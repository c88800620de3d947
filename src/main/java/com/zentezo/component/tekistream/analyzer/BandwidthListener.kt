/*
 * Callbacks that report a bandwidth quality level with a speed, and a network-error flag.
 */
package com.zentezo.component.tekistream.analyzer

interface BandwidthListener {
    fun onBandwidthQualityChanged(qualityLevel: Int, speed: Int)

    fun onNetError(enter: Boolean)
}
