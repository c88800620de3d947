package com.zentezo.bizarch.dolphin.commonui.pitchview

import android.graphics.Color

/**
 * How the pitch line view draws: the colours of the scale guide lines, of the sung line and of its
 * edge, the spacing of the curve's bezier points and the curve's friction, the right padding of the
 * line area, the top margin of the voice line and the pendant's size (-1 for the view's own).
 * [isDebug] draws the view's debug marks.
 */
data class DolphinPitchLineStyleConfig(
    val scaleGuideLineColor: Int = Color.argb(51, 255, 255, 255),
    val lineColor: Int = Color.WHITE,
    val lineEdgeColor: Int = Color.argb(153, 255, 255, 255),
    val bezierPointSpacing: Float = 1f,
    val curveFriction: Float = 4f,
    val isDebug: Boolean = false,
    val lineViewRightPadding: Int = 0,
    val voiceLineTopMargin: Int = 0,
    val pendantSize: Int = -1,
)
