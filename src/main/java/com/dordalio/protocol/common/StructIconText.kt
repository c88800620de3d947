/*
 * Pairs an optional icon URL and description with text and background colours, each given as a
 * list of strings.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class StructIconText(
    /* 图标地址 */
    @JvmField
    var iconUrl: String?,
    @JvmField
    var desc: String?,
    /* 文本颜色 */
    @JvmField
    var textColor: List<String>?,
    /* 背景颜色 */
    @JvmField
    var bgColor: List<String>?,
) : Struct
