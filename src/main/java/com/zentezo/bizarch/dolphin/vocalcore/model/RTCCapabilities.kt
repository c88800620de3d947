package com.zentezo.bizarch.dolphin.vocalcore.model

/**
 * RTC能力信息
 * 用于描述RTC SDK支持的K歌相关能力
 * 
 * @param supportsKTV 是否支持KTV功能
 * @param supportsScoring 是否支持系统音测评功能
 * @param supportsPitchLine 是否支持归一化音高功能
 * @param supportsVoiceConsole 是否支持人声美化功能
 * @param sdkVersion SDK版本
 */
data class RTCCapabilities(
    val supportsKTV: Boolean,
    val supportsScoring: Boolean,
    val supportsPitchLine: Boolean,
    val supportsVoiceConsole: Boolean,
    val sdkVersion: String
)
