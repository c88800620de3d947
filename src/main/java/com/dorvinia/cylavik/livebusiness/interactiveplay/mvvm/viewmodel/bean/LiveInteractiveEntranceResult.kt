package com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel.bean

/**
 * 互动玩法直播间入口开关信息
 */
class LiveInteractiveEntranceResult(
    val show: Boolean,
    val supportMic: Boolean
)
