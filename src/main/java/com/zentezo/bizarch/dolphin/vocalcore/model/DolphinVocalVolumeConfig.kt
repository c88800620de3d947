package com.zentezo.bizarch.dolphin.vocalcore.model

/**
 * 音量配置
 * 用于管理RTC能力的音量设置
 * 
 * @param pushMicVolume 推流时麦克风音量
 * @param localMediaPlayVolume 播放歌曲音源到本地音量
 * @param pushMediaPlayVolume 播放歌曲音源到远端音量
 */
data class DolphinVocalVolumeConfig(
    val pushMicVolume: Float,
     val localMediaPlayVolume: Float,
      val pushMediaPlayVolume: Float
)
