package com.zentezo.walrus.bridge.model.avatareffect

/**
 * @property startTime - Long 使动画时间在特定事件显示画框
 * @property endTime - Long 使动画时间在特定事件隐藏画框
 */
class WalrusAvatarEffectSubInfoItemTimeConfig {
    /**
     * Both stay 0 when the JSON leaves them out.
     */
    var startTime: Long = 0
    var endTime: Long = 0
}
