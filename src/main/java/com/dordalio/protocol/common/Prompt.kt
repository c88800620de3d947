/*
 * Holds a prompt: an integer type that is never null, plus an optional message, action and title.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class Prompt(
    @JvmField
    var type: Int,
    @JvmField
    var msg: String?,
    @JvmField
    var action: String?,
    /* 标题 */
    @JvmField
    var title: String?,
) : Struct
