/*
 * Holds one verification-type row for a multi-type adapter list: the type, a drawable resource id
 * for its icon, and its title and subtitle text.
 */
package com.zalnera.login.rebindphone.bean

import androidx.annotation.DrawableRes
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class UserPhoneRebindAccountVerifyTypeBean : ItemBean {

    var type: AccountVerifyType = AccountVerifyType.TYPE_RECHARGE_ORDER
        set(new) {
            MethodTracer.i(28233)
            field = new
            MethodTracer.o(28233)
        }

    /**
     * 图标
     */
    @DrawableRes
    var icon: Int = 0

    /**
     * 标题
     */
    var title: String? = ""

    /**
     * 子标题
     */
    var subTitle: String? = ""
}
