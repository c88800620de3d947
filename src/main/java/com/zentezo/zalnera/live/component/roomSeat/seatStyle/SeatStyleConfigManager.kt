/*
 * Creates and caches one SeatStyleConfig per SeatStyle, so all callers that ask for the same style
 * share one instance. getConfig looks in the cache first. On a miss it picks a factory by style,
 * stores the result and returns it. Any style without its own factory gets the default values.
 */
package com.zentezo.zalnera.live.component.roomSeat.seatStyle

import android.graphics.Rect
import com.zalnera.base.ext.dp
import java.util.concurrent.ConcurrentHashMap

object SeatStyleConfigManager {

    private val configCache = ConcurrentHashMap<SeatStyle, SeatStyleConfig>()

    /**
     * Uses a bigger seat than the default (56dp against 50dp) and moves both the avatar and the
     * wave down by 10dp. setPadding is called without a second argument, so the time label size
     * stays 8dp.
     */
    private fun createChorusTopAtMost3Config(): SeatStyleConfig {
        return SeatStyleConfig.Builder()
            .setSeatSize(56.dp.toFloat())
            .setAvatarWidgetSize(84.dp.toFloat())
            .setAvatarTopMargin(10.dp.toFloat())
            .setNameWidth(66.dp)
            .setAvatarSize(56.dp.toFloat())
            .setWaveSize(78.dp.toFloat())
            .setWaveTopMargin(10.dp.toFloat())
            .setFrameSize(78.dp.toFloat())
            .setIconSize(68.dp.toFloat())
            .setEffectSize(78.dp.toFloat())
            .setPadding(Rect(35.dp, 7.dp, 0, 0))
            .build()
    }

    /**
     * Uses a smaller 46dp seat but a wider 79dp wave, placed 18dp down while the avatar drop stays
     * 10dp.
     */
    private fun createChorusTopAtLeast4Config(): SeatStyleConfig {
        return SeatStyleConfig.Builder()
            .setSeatSize(46.dp.toFloat())
            .setAvatarWidgetSize(69.dp.toFloat())
            .setAvatarSize(46.dp.toFloat())
            .setNameWidth(66.dp)
            .setAvatarTopMargin(10.dp.toFloat())
            .setWaveSize(79.dp.toFloat())
            .setWaveTopMargin(18.dp.toFloat())
            .setFrameSize(79.dp.toFloat())
            .setIconSize(68.dp.toFloat())
            .setPadding(Rect(35.dp, 7.dp, 0, 0))
            .setEffectSize(64.dp.toFloat())
            .build()
    }

    /**
     * This is the smallest layout, with a 32dp seat and a 48dp name width. It is the only style
     * that passes 6dp as the time label size, and its wave top margin keeps the 0 default.
     */
    private fun createChorusBottomConfig(): SeatStyleConfig {
        return SeatStyleConfig.Builder()
            .setSeatSize(32.dp.toFloat())
            .setAvatarWidgetSize(48.dp.toFloat())
            .setAvatarTopMargin(0.dp.toFloat())
            .setAvatarSize(32.dp.toFloat())
            .setNameWidth(48.dp)
            .setWaveSize(55.dp.toFloat())
            .setFrameSize(55.dp.toFloat())
            .setIconSize(47.dp.toFloat())
            .setEffectSize(45.dp.toFloat())
            .setPadding(Rect(24.dp, 5.dp, 0, 0), 6.dp)
            .build()
    }

    /**
     * Repeats the field defaults and never calls setPadding, so padding stays Rect(38dp, 8dp, 0,
     * 0) and gapSize stays 8dp.
     */
    private fun createDefaultConfig(): SeatStyleConfig {
        return SeatStyleConfig.Builder()
            .setSeatSize(50.dp.toFloat())
            .setAvatarWidgetSize(75.dp.toFloat())
            .setAvatarTopMargin(0f)
            .setNameWidth(66.dp)
            .setAvatarSize(50.dp.toFloat())
            .setWaveSize(86.dp.toFloat())
            .setWaveTopMargin(0.dp.toFloat())
            .setFrameSize(86.dp.toFloat())
            .setIconSize(74.dp.toFloat())
            .setEffectSize(70.dp.toFloat())
            .build()
    }

    fun getConfig(style: SeatStyle): SeatStyleConfig {
        // The lookup and the insert are separate steps. Two threads that miss at the same time may
        // each build a config, and the later put replaces the earlier one.
        return configCache[style] ?: run {
            val config = when (style) {
                SeatStyle.CHORUS_TOP_AT_MOST_3 -> createChorusTopAtMost3Config()
                SeatStyle.CHORUS_TOP_AT_LEAST_4 -> createChorusTopAtLeast4Config()
                SeatStyle.CHORUS_BOTTOM -> createChorusBottomConfig()
                else -> createDefaultConfig()
            }
            configCache[style] = config
            config
        }
    }

}
