/*
 * Struct data record whose fields may all be null; it nests a list of CuteCompanionShowInfo
 * entries as companionSkins.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

  data class CuteCompanionShowEntrance (
    @JvmField
	var obtainSkinCount: Int?,
    @JvmField
	var action: String?,
    @JvmField
	var companionSkins: List<CuteCompanionShowInfo>?,
    @JvmField
	var obtainCompanionCount: Int?,
    @JvmField
	var bgConfigJson: String?
) : Struct
