package com.zentezo.walrus.bridge.model.avatareffect

/**
 *
 *@ClassName Frame
 */
class Frame {
    /**
     * 坐标x
     */
    var x: Int? = null

    /**
     * 坐标y
     */
    var y: Int? = null

    /**
     * 布局宽
     */
    var width: Int? = null

    /**
     * 布局高
     */
    var height: Int? = null

}
