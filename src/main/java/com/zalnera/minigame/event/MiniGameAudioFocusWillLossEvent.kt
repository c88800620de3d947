package com.zalnera.minigame.event

/**
 * 音频焦点即将失去
 *
 * @property sourceType             来源
 */
class MiniGameAudioFocusWillLossEvent(private val sourceType: Int)
