/*
 * View-side contract for handing a nullable treasure error listener directly to the animation view
 * itself.
 */
package com.zentezo.walrus.bridge.widgets

import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener

/**
 * 动画播放器 Walrus读珠错误监听器（透传）
 */
interface AnimViewTreasureErrorProtocol {

    fun setTreasureErrorListener(listener: WalrusAnimTreasureErrorListener?)

}
