/*
 * Holds one account-security menu entry and builds it from an AccountSecurityMenu, copying its
 * fields and attaching the phone bound to the current account.
 */
package com.zentezo.zalnera.user.setting.main.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.common.AccountSecurityMenu

data class AccountSecurityItem(
    @AccountSecurityItemType var actionType: Int,
    var title: String?,
    var subTitle: String?,
    var action: String?,
    var authState: Int = -1,
    var userBindPhone: String? = null// 当前账号绑定的电话
) {

    companion object {
        /**
         * When the caller omits userBindPhone it becomes an empty string here, not the
         * constructor's null.
         */
        fun parseFrom(menu: AccountSecurityMenu, userBindPhone: String? = ""): AccountSecurityItem {
            MethodTracer.i(33453)
            // A null menu actionType becomes 0, and authState keeps its default of -1.
            val result = AccountSecurityItem(
                actionType = menu.actionType ?: 0,
                title = menu.title,
                subTitle = menu.subTitle,
                action = menu.action,
                userBindPhone = userBindPhone
            )
            MethodTracer.o(33453)
            return result
        }
    }
}
