package com.zentezo.zalnera.live.service.common.contract

/**
 * 趣玩模式类型可观察
 */
interface FunModeTypeObservable {
    /**
     *  趣玩模式变化通知
     *  mode :  模式类型
     */
    fun onFunModeNotify(mode: Int)
}
