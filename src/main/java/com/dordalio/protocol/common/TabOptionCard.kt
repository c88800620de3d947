/*
 * Describes one tab option by id, name and type, all of which may be null.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class TabOptionCard(
    @JvmField
    var optionId: Int?,
    @JvmField
    var optionName: String?,
    @JvmField
    var optionType: Int?,
) : Struct
