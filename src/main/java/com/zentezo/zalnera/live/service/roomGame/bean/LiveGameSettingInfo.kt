package com.zentezo.zalnera.live.service.roomGame.bean

import androidx.annotation.StringRes

/**
 * Zero countDown and textResId mean unset, since both default to 0.
 */
data class LiveGameSettingInfo(
    @StringRes var textResId: Int = 0, //显示字符资源ID
    var countDown: Int = 0, //倒数时间，单位 s
    var activateOpen: Boolean = false, //是否显示 开启麦克风
)
