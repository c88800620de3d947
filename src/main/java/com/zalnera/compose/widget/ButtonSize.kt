package com.zalnera.compose.widget

/**
 * Button sizes of [ButtonType], smallest first; each gives the button its height, corner radius
 * and text size.
 */
enum class ButtonSize {
    X_SMALL,
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE
}
