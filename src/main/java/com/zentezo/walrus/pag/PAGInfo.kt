/*
 * Holds a PAG file's width, height, duration and frame rate as plain values.
 */
package com.zentezo.walrus.pag

data class PAGInfo(
    // PAGFile 信息
    val width: Int,
    val height: Int,
    val duration: Long,
    val frameRate: Float,


)
