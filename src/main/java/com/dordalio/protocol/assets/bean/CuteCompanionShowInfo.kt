/*
 * Struct data record for one companionSkins entry; every field is nullable.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class CuteCompanionShowInfo (
    @JvmField
	var icon: String?,
    @JvmField
	var name: String?,
    @JvmField
	var bgLevel: Int?
) : Struct
