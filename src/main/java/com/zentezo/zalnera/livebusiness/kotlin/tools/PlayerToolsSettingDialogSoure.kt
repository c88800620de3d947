/*
 * Declares a two-value enum, so a Kotlin when over it can be exhaustive.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools

/**
 * 播放器设置弹窗的来源
 */
enum class PlayerToolsSettingDialogSoure {
    PUSH_TYPE,
    MANUAL_TYPE
}
