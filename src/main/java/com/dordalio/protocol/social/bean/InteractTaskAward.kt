/*
 * Mutable Struct data class whose ten properties are all nullable and exposed to Java as plain
 * fields, so equality, hashing and copy cover every one of them.
 */
package com.dordalio.protocol.social.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class InteractTaskAward(
    @JvmField
    var icon: String?,
    @JvmField
    var name: String?,
    @JvmField
    var awardDes: String?,
    @JvmField
    var buttonText: String?,
    @JvmField
    var clickType: Int?,
    @JvmField
    var clickAction: String?,
    @JvmField
    var countDes: String?,
    @JvmField
    var toLiveId: Long?,
    @JvmField
    var selectProductId: Long?,
    @JvmField
    var clickPrompt: Prompt?,
) : Struct {

}
