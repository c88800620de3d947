package com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.bean

/**
 * 入口展示接口返回数据结构
 */
class LiveInteractiveEntranceResult(
    val show: Boolean,
    val supportMic: Boolean
)
