/*
 * Holds the pixel sizes, margins and padding for one seat layout style, each converted from dp.
 * The fields start at the default style's numbers, and the nested Builder is the only way to
 * change them. The Builder writes into one instance that it creates when it is made, and build
 * returns that same instance. SeatStyleConfigManager builds and caches one config per style, and
 * SeatStyleStrategyImpl reads it to size a seat's views.
 */
package com.zentezo.zalnera.live.component.roomSeat.seatStyle

import android.graphics.Rect
import com.zalnera.base.ext.dp

/**
 * 用于配置不同风格的数据
 */
class SeatStyleConfig private constructor() {

    var avatarSize: Float = 50.dp.toFloat()
        private set

    var seatSize: Float = 50.dp.toFloat()
        private set

    var avatarWidgetSize: Float = 75.dp.toFloat()
        private set

    /**
     * This field has a public setter, so a change here reaches every caller that shares the cached
     * config for this style.
     */
    var avatarTopMargin: Float = 0.dp.toFloat()

    private var badgeSize: Float = 50.dp.toFloat()

    var frameSize: Float = 86.dp.toFloat()
        private set

    var iconSize: Float = 74.dp.toFloat()
        private set

    /**
     * SeatStyleStrategyImpl reads only the left and top values, as offsets for the voice gift
     * view.
     */
    var padding: Rect = Rect(38.dp, 8.dp, 0.dp, 0)
        private set

    /**
     * This is set only together with padding, so calling setPadding with no second argument resets
     * it to 8dp.
     */
    var gapSize: Int = 8.dp
        private set

    var waveSize: Float = 86.dp.toFloat()
        private set

    var waveTopMargin: Float = 0.dp.toFloat()
        private set

    var effectSize: Float = 70.dp.toFloat()
        private set

    var nameWidth : Int = 66.dp
        private set

    class Builder() {
        private val config = SeatStyleConfig()

        fun setSeatSize(size: Float): Builder {
            config.seatSize = size
            return this
        }

        fun setAvatarTopMargin(size: Float): Builder {
            config.avatarTopMargin = size
            return this
        }

        fun setAvatarWidgetSize(size: Float): Builder {
            config.avatarWidgetSize = size
            return this
        }

        fun setWaveSize(size: Float): Builder {
            config.waveSize = size
            return this
        }

        fun setWaveTopMargin(size: Float): Builder {
            config.waveTopMargin = size
            return this
        }

        fun setEffectSize(size: Float): Builder {
            config.effectSize = size
            return this
        }

        fun setNameWidth(size: Int): Builder {
            config.nameWidth = size
            return this
        }

        fun setPadding(size: Rect, voiceGiftTimeSize : Int = 8.dp): Builder {
            config.padding = size
            config.gapSize = voiceGiftTimeSize
            return this
        }

        fun setIconSize(size: Float): Builder {
            config.iconSize = size
            return this
        }

        fun setFrameSize(size: Float): Builder {
            config.frameSize = size
            return this
        }

        fun setAvatarSize(size: Float): Builder {
            config.avatarSize = size
            return this
        }

        /**
         * Returns the builder's own instance rather than a copy, so setter calls made after build
         * still change the returned config.
         */
        fun build(): SeatStyleConfig = config
    }

}
