/*
 * Per-layer option that chooses whether a fixed start and end time replaces the layer's own
 * timing.
 */
package com.zentezo.walrus.bridge.model.avatareffect

class WalrusAvatarEffectSubInfoItemConfig {
    /**
     * true 使用[timeConfig]不用动画层的播放时间
     */
    var customShowTime: Boolean = false


    var timeConfig: WalrusAvatarEffectSubInfoItemTimeConfig? = null
}
