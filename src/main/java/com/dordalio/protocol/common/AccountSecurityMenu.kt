/*
 * Carries one account security menu entry as a title, subtitle, action type and action, all
 * nullable, with no logic of its own.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

data class AccountSecurityMenu (

    /** 标题 **/
    @JvmField
    var title:String?,

    /** 副标题 **/
    @JvmField
    var subTitle:String?,

    /** 操作类型 **/
    @JvmField
    var actionType:Int?,

    /** 动作 **/
    @JvmField
    var action:String?
):Struct
