package com.zalnera.accompanyorder.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 同声同伴支付方式实体
 * @property payIcon Int
 * @property payName String
 * @property selected Boolean
 * @property payType Int
 */
class AccompanyOrderPayBean : ItemBean {
    /**
     * selected drives which pay option is shown as chosen; payType holds an AccompanyOrderPayType
     * value.
     */
    var payIcon: Int = 0//支付类型图片资源
    var payName: String? = ""//支付类型名称
    var selected: Boolean = false//是否选中该支付类型
    var payType: Int = 0//支付类型 @AccompanyOrderPayType
}
