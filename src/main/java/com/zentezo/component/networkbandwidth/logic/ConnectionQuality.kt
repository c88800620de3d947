package com.zentezo.component.networkbandwidth.logic

/**
 * The quality class of the measured download bandwidth (kbit/s), as [com.zentezo.component.networkbandwidth.NetworkBandwidth]
 * reports it by name. UNKNOWN until a sample has been taken.
 */
enum class ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN;

    companion object {
        private const val POOR_BELOW_KBPS = 150.0
        private const val MODERATE_BELOW_KBPS = 550.0
        private const val GOOD_BELOW_KBPS = 2000.0

        fun of(kbitsPerSecond: Double): ConnectionQuality = when {
            kbitsPerSecond <= 0.0 -> UNKNOWN
            kbitsPerSecond < POOR_BELOW_KBPS -> POOR
            kbitsPerSecond < MODERATE_BELOW_KBPS -> MODERATE
            kbitsPerSecond < GOOD_BELOW_KBPS -> GOOD
            else -> EXCELLENT
        }
    }
}
