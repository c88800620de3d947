/*
 * Carries the snapshot settings for one animation: whether to capture, scale, JPEG quality, trace
 * ID, capture strategy and capture time ratios. The hand-written equals, hashCode and toString
 * treat captureTimeRatioArray by contents, where the generated data-class versions would use the
 * array's identity; copy and the component functions are still generated and include every field.
 */
package com.zentezo.walrus.bridge.model

import com.zentezo.walrus.common.config.WalrusCaptureStrategy

import java.util.Arrays

data class WalrusAnimSnapshotParams(
    var enableSnapshot: Boolean = false,
    @Deprecated(message = "use traceID")
    var orderId: String? = null,
    @Deprecated(message = "use WalrusResourceManager.config.snapshotExpirationDays")
    var expirationDays: Int = 7,
    var effectUrl: String? = null,
    var scale: Float = 0.1f,
    var jpegQuality: Float = 0.3f,
    var traceID: String = "",
    var captureStrategy: WalrusCaptureStrategy = WalrusCaptureStrategy.Default,
    var captureTimeRatioArray: Array<Float> = arrayOf(),
) {

    /**
     * Equality compares the fields shown by toString, with captureTimeRatioArray compared by
     * contents; the deprecated orderId and expirationDays fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so null and subclass instances are never equal.
        if (WalrusAnimSnapshotParams::class.java != other?.javaClass) return false
        val other = other as WalrusAnimSnapshotParams
        return enableSnapshot == other.enableSnapshot &&
                effectUrl == other.effectUrl &&
                scale == other.scale &&
                jpegQuality == other.jpegQuality &&
                traceID == other.traceID &&
                captureStrategy == other.captureStrategy &&
                Arrays.equals(captureTimeRatioArray, other.captureTimeRatioArray)
    }

    override fun hashCode(): Int {
        // Only the array contents are hashed; objects equal under equals have equal arrays and so
        // share a hash, while objects differing only in other fields collide.
        return captureTimeRatioArray.contentHashCode()
    }

    override fun toString(): String {
        // The strategy is printed as its nativeInt and the ratios joined with commas, so [0.5,
        // 1.0] prints as "0.5, 1.0"; orderId and expirationDays are left out.
        return "snapshotParams(enableSnapshot:$enableSnapshot, " +
                "effectUrl:$effectUrl, " +
                "scale:$scale, " +
                "jpegQuality:$jpegQuality, " +
                "traceID:$traceID, " +
                "captureStrategy:${captureStrategy.nativeInt}, " +
                "captureTimeRatioArray:${captureTimeRatioArray.joinToString()})"
    }
}
