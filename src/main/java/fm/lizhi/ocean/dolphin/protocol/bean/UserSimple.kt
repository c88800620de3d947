/*
 * Nullable user id, nickname and avatar, exposed to Java as plain fields through @JvmField.
 */
package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class UserSimple(
    @JvmField
    var userId: Long?,
    @JvmField
    var nickName: String?,
    @JvmField
    var avatar: String?,
) : Struct
