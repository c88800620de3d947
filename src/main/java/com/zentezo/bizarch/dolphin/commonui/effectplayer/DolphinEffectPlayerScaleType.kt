package com.zentezo.bizarch.dolphin.commonui.effectplayer

/**
 * How an effect is scaled into its view.
 */
enum class DolphinEffectPlayerScaleType {
    FIT_XY,
    FIT_START,
    FIT_CENTER,
    FIT_END,
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER_WIDTH,
    FIT_CENTER_HEIGHT
}
