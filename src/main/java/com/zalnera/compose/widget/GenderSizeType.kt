package com.zalnera.compose.widget

/**
 * Size of [ComposeGenderAgeView]: NORMAL is the small badge of lists (8sp icon), LARGE the one of
 * profile headers (12sp icon, 10sp age).
 */
enum class GenderSizeType {
    NORMAL,
    LARGE
}
