/*
 * Carries a game image, a numeric status with its description text, a button label and a name
 * given as StructIconText.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.StructIconText

data class SmallGameLive(

	@JvmField
	var gameImg: String?,

	@JvmField
	var statusDes: String?,

	@JvmField
	var status: Int?,

	@JvmField
	var buttonDesc: String?,

	@JvmField
	var gameName: StructIconText?

):Struct
