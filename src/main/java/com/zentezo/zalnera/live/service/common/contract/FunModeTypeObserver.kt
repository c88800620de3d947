package com.zentezo.zalnera.live.service.common.contract

/**
 * 趣玩模式类型监听
 */
interface FunModeTypeObserver {
    //趣玩模式切换通知
    fun onFunModeChange(mode: Int)
}
