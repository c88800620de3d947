/*
 * Holds a PAG scale mode with an optional scale and pre-scale offsets; the defaults mean no
 * transform.
 */
package com.zentezo.walrus.pag

data class WalrusPAGImageScaleTransform(
    val scaleMode: Int,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val preTranslateX: Float = 0f,
    val preTranslateY: Float = 0f,
    val isMatrixTransform: Boolean = false
)
