/*
 * Links a user id to an AvatarWidget, with an expiry duration and a disappear message.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RoomUserWidget(
    @JvmField var userId: Long?,
    @JvmField var avatarWidget: AvatarWidget?,
    @JvmField var expireDuration: Int?,
    @JvmField var disappearMsg: String?
) : Struct
