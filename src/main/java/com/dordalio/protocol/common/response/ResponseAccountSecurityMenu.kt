/*
 * Response Struct holding a list of account security menus and the user's bound phone number;
 * either field may be null.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.AccountSecurityMenu

import kotlin.jvm.JvmField

data class ResponseAccountSecurityMenu(

        // 个人账号安全列表
        @JvmField var personalAccountAndSecurityMenus: List<AccountSecurityMenu>?,

        // 用户已绑定的手机号
        @JvmField var userBindPhone: String?

) : Struct
