/*
 * Nullable, mutable Struct that pairs a game's id and name with a SimpleUser, all exposed as
 * @JvmField public fields.
 */
package com.dordalio.protocol.game.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser
import kotlin.jvm.JvmField

data class SmallGameRankTopInfo(
        @JvmField var gameId: Long?,
        @JvmField var gameName: String?,
        @JvmField var topUserInfo: SimpleUser?
) : Struct
