package com.zentezo.bizarch.dolphin.vocalcore.model

import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinRtcVendor

/**
 * K歌桥接层配置
 * 用于配置桥接层的行为和功能
 * 
 * @param vendor 使用的RTC厂商（默认Dore厂商）
 * @param volumeConfig 音量配置
 */
data class DolphinVocalConfig(
    val vendor: DolphinRtcVendor = DolphinRtcVendor.DORE,
    val volumeConfig: DolphinVocalVolumeConfig
)
