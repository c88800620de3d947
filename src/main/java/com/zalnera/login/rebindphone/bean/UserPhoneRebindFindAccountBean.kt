/*
 * Carries the result of looking up an account to rebind: which verification the user must pass,
 * the identity-card name and the matched user.
 */
package com.zalnera.login.rebindphone.bean

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class UserPhoneRebindFindAccountBean {
    companion object {

        /**
         * 不需要验证
         */
        const val VERIFY_TYPE_NONE = 0

        /**
         * 充值订单验证
         */
        const val VERIFY_TYPE_RECHARGE_ORDER = 1

        /**
         * 多身份验证
         */
        const val VERIFY_TYPE_MULTIPLE_TYPE = 2
    }

    /**
     * 需要的验证类型，见 VERIFY_TYPE_*
     */
    var needVerifyType: Int? = 0

    /**
     * 身份证姓名
     */
    var identifyName: String? = ""

    var simpleUser: SimpleUser? = null
}
