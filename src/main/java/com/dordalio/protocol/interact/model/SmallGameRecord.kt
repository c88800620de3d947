/*
 * Describes one game record as an icon, a name, a numeric status, a start time kept as text and a
 * list of SimpleUser players.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser

data class SmallGameRecord(

	@JvmField
	var icon: String?,

	@JvmField
	var name: String?,

	@JvmField
	var status: Int?,

	@JvmField
	var startTime: String?,

	@JvmField
	var players: List<SimpleUser>?

):Struct
