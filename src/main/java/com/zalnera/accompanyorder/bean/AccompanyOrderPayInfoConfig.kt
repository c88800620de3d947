package com.zalnera.accompanyorder.bean

/**
 * 支付界面展示的支付信息
 */
class AccompanyOrderPayInfoConfig {
    var payType: Int = 2//支付类型

    /**
     * With the default 10, one yuan converts to 10 coins.
     */
    var coinRate: Int = 10 //1元抵用多少币

    var isSelectedPayByApp: Boolean = true //点击【立即支付】的时候是通过app调起支付还是通过钱包去支付 true-通过app支付
}
