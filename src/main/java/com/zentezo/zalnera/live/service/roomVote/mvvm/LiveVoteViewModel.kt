package com.zentezo.zalnera.live.service.roomVote.mvvm

/**
 * 默认间隔时长
 */
private const val DEFAULT_INTERVAL_TIME = 10
