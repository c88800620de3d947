/*
 * Timing settings for showing, animating and dismissing a paint board, plus the painted item to
 * play; every field is optional.
 */
package com.zentezo.walrus.bridge.model.paint

import com.zentezo.walruspaint.model.WalrusPlayPaintedItem

class WalrusAnimPaintParams {

    /**
     * 画板展示时间
     */
    var showTime: Float? = null

    /**
     * 画板动画时间
     */
    var animationTime: Float? = null

    /**
     * 画板消失动画时间
     */
    var dismissAnimationTime: Float? = null
    var playPaintedItem: WalrusPlayPaintedItem? = null
}
