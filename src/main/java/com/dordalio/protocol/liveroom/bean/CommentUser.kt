/*
 * Describes the user attached to a comment: a SimpleUser, icon strings, a bubble effect id and a
 * StructIconText for the name.
 */
package com.dordalio.protocol.liveroom.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.StructIconText
import com.dordalio.protocol.user.model.SimpleUser
import kotlin.jvm.JvmField

data class CommentUser(
    @JvmField
    var simpleUser: SimpleUser?,
    @JvmField
    var icons: List<String>?,
    @JvmField
    var bubbleEffectId: Long?,
    @JvmField
    var nameIconText: StructIconText?,
) : Struct
