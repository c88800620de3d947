package com.zalnera.common.buriedPoint.constant.music

/**
 * 与音乐最小化播放有关的来源
 */
object MusicMinPlaySource
