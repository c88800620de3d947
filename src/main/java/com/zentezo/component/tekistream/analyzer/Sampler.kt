/*
 * Contract for a sampler that keeps BandwidthListener registrations and is driven by start,
 * data-length, end and error calls.
 */
package com.zentezo.component.tekistream.analyzer

interface Sampler {
    fun addBandwidthListener(listener: BandwidthListener)

    fun removeBandwidthListener(listener: BandwidthListener)

    fun clearListeners()

    fun startSample()

    fun sampleData(length: Long)

    fun endSample()

    fun enterError()
}
