package com.zentezo.walrus.bridge

/**
 * 动画类型
 */

enum class WalrusAnimType(val type: Int) {
    /**
     * vap动画类型
     */
    TYPE_VAP(1),


    /**
     * svga动画类型
     */
    TYPE_SVGA(2),

    /**
     * webp动画类型
     */
    TYPE_WEB(4),

    /**
     * pag动画类型
     */
    TYPE_PAG(5),


    /**
     * 画笔动画类型
     */
    TYPE_PAINT(6),

    /**
     * 头像动画类型
     */
    TYPE_AVATAR_EFFECT(7),

    /**
     * 挖宝动画类型
     */
    TYPE_TREASURE(8),

    /**
     * 图片动画类型
     */
    TYPE_IMAGE(9);

}
