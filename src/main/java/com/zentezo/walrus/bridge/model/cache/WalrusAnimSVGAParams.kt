/*
 * Holds optional per-animation settings: a click-area listener that stays null until it is set,
 * and a playable memory size that defaults to -1.
 */
package com.zentezo.walrus.bridge.model.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.listener.WalrusClickAreaListener

/**
 * 特定动画类型的高级自定义参数入口
 */
class WalrusAnimSVGAParams {

    var clickAreaListener: WalrusClickAreaListener? = null

    /**
     *  可播放的资源大小
     */
    var maxPlayableMemorySize: Int = -1

    /**
     * 响应动画的点击区域事件
     * @param  clickAreaListener 点击监听
     */
    fun setWalrusClickAreaListener(clickAreaListener: WalrusClickAreaListener) {
        MethodTracer.i(63574)
        // The setter only stores the reference, so a later call replaces the earlier listener;
        // assigning the public property directly has the same effect.
        this.clickAreaListener = clickAreaListener
        MethodTracer.o(63574)
    }
}
