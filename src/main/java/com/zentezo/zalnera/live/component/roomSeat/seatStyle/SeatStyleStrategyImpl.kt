/*
 * Resizes the views of one sing-mode seat binding to match a SeatStyle. The sizes come from the
 * config that SeatStyleConfigManager caches and shares for that style. Each float size is cut to
 * whole pixels with toInt. When the binding is null, apply returns without doing anything.
 */
package com.zentezo.zalnera.live.component.roomSeat.seatStyle

import android.view.ViewGroup
import com.dorvinia.cylavik.livebusiness.databinding.ItemSingModeSeatBinding

class SeatStyleStrategyImpl(
    private val binding: ItemSingModeSeatBinding?
) :SeatStyleStrategy {
    override fun apply(style: SeatStyle) {
        if (binding == null) return
        val config = SeatStyleConfigManager.getConfig(style)
        // The avatar and the back cover both use seatSize, which is a 32dp square for the chorus
        // bottom style.
        binding.itemEntMainAvatar.layoutParams.apply {
            width = config.seatSize.toInt()
            height = config.seatSize.toInt()
        }
        binding.itemEntBackCover.layoutParams.apply {
            width = config.seatSize.toInt()
            height = config.seatSize.toInt()
        }

        // Reassigning layoutParams makes the view request a layout, which the blocks that only
        // edit params in place don't do. The top margin is then set on these same params, but only
        // if they are MarginLayoutParams.
        binding.liveFunAvatarWidgetview.let { view ->
            view.layoutParams = view.layoutParams.apply {
                width = config.avatarWidgetSize.toInt()
                height = config.avatarWidgetSize.toInt()
            }
        }

        (binding.liveFunAvatarWidgetview.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            config.avatarTopMargin.toInt()

        // Only the width changes here, to nameWidth, which is 48dp for the chorus bottom style and
        // 66dp for the other styles.
        binding.tvSeatName.let { view ->
            view.layoutParams = view.layoutParams.apply {
                width = config.nameWidth
            }
        }

        binding.svgaBeat.let { view ->
            view.layoutParams = binding.svgaBeat.layoutParams.apply {
                width = config.effectSize.toInt()
                height = config.effectSize.toInt()
            }
        }

        // Both wave layers use avatarSize, not waveSize, and waveSize goes to magicGiftEnd further
        // down.
        binding.entModeWaveBack.layoutParams.apply {
            width = config.avatarSize.toInt()
            height = config.avatarSize.toInt()
        }

        binding.entModeWaveFront.layoutParams.apply {
            width = config.avatarSize.toInt()
            height = config.avatarSize.toInt()
        }

        // votePunishAnim uses frameSize, which is 55dp for the chorus bottom style and 86dp by
        // default.
        binding.votePunishAnim.layoutParams.apply {
            width = config.frameSize.toInt()
            height = config.frameSize.toInt()
        }

        binding.voiceGiftView.layoutParams.apply {
            width = config.iconSize.toInt()
            height = config.iconSize.toInt()
        }

        // Offsets the time label by padding left and top; gapSize is the time label's text size
        // (setPadding's voiceGiftTimeSize). For the chorus bottom style these are 24dp, 5dp and 6dp.
        binding.voiceGiftView.applyMarginsAndTextSize(config.padding.left, config.padding.top, config.gapSize)

        // magicGiftEnd's top margin is then set only if its params are MarginLayoutParams, for
        // example 18dp for the chorus top at least 4 style.
        binding.magicGiftEnd.layoutParams.apply {
            width = config.waveSize.toInt()
            height = config.waveSize.toInt()
        }

        (binding.magicGiftEnd.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            config.waveTopMargin.toInt()
    }
}
