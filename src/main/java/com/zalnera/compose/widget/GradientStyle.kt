package com.zalnera.compose.widget

/**
 * Background styles of [ComposePPButton]: the brand gradient, the brand color at 15% alpha, the
 * pink gradient and the gray background.
 */
enum class GradientStyle {
    PRIMARY_GRADIENT,
    PRIMARY_GRADIENT_15,
    PINK_GRADIENT,
    GRAY_GRADIENT
}
