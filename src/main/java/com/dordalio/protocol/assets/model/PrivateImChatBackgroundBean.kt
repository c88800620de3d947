/*
 * Pairs a nullable user with a nullable list of chat backgrounds in one Struct; @JvmField exposes
 * both as plain fields.
 */
package com.dordalio.protocol.assets.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser
import kotlin.jvm.JvmField

data class PrivateImChatBackgroundBean(@JvmField var user: SimpleUser?, @JvmField var bgList: List<ImChatBackground>?) : Struct {}
