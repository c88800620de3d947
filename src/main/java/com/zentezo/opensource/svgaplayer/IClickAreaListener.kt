package com.zentezo.opensource.svgaplayer

/**
 * 点击事件
 */
interface IClickAreaListener {

    /**
     * 点击事件
     * @param key
     * @param x0
     * @param y0
     * @param x1
     * @param y1
     */
    fun onResponseArea(key: String, x0: Int, y0: Int, x1: Int, y1: Int)
}
