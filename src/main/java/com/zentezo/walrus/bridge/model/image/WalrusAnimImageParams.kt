package com.zentezo.walrus.bridge.model.image

/**
 *
 * IMAGE 类型特有的参数
 *
 * @property animateTime Float
 */
class WalrusAnimImageParams(
        val animateTime: Float
)
