package com.zalnera.compose.widget

/**
 * Size of the picture of [ComposeEmptyView]: NORMAL draws it 100dp, SMALL 72dp.
 */
enum class ComposeEmptyIconSize {
    NORMAL,
    SMALL
}
