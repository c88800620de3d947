package com.zentezo.walrus.bridge.model

/**
 * 特效振动设置数据
 * @param startTime 开始振动时间
 * @param level 振动等级, 0-标准, 1-高频
 */
data class WalrusAnimVibrateInfoItem(
    val startTime: Int = 0,
    /** 振动等级, 0-标准, 1-高频 */
    val level: Int = VIBRATE_LEVEL_NORMAL
){
    companion object {
        /**
         * Stored as a plain Int, so values other than 0 and 1 are not rejected at construction.
         */
        const val VIBRATE_LEVEL_NORMAL = 0
        const val VIBRATE_LEVEL_HEIGHT = 1
    }
}
