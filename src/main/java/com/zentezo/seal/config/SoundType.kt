package com.zentezo.seal.config

/**
 * 游戏音频类型分类
 */
object SoundType
