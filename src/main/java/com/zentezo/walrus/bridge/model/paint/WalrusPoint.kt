/*
 * A brush point with its raw x and y, plus a transform matrix that is marked with
 * ExcludeAnnotation.
 */
package com.zentezo.walrus.bridge.model.paint

import android.graphics.Matrix
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.json.ExcludeAnnotation

/**
 * 笔刷的原始坐标点及其transform的矩阵点
 *
 * @property x Float
 * @property y Float
 * @property matrix Matrix
 * @constructor
 */
data class WalrusPoint(
    var x: Float = 0f,
    var y: Float = 0f,
    @ExcludeAnnotation
    var matrix: Matrix = Matrix(),

    ) {
    /**
     * Replaces the data class output so that only x and y are printed and the matrix is left out.
     */
    override fun toString(): String {
        MethodTracer.i(65232)
        return "WalrusPoint(x=$x, y=$y)".apply {
            MethodTracer.o(65232)
        }
    }
}
