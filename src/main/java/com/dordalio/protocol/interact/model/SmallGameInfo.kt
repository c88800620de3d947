/*
 * Bundles one small game's ids, config text, shop fields, invite switches and status into a Struct
 * record.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

data class SmallGameInfo(

	@JvmField
	var gameId: Long?,

	@JvmField
	var liveId: Long?,

	@JvmField
	var channel: String?,

	@JvmField
	var gameConfig: String?,

	@JvmField
	var maxPlayCount: Int?,

	@JvmField
	var recordId: Long?,

	@JvmField
	var gameRoomId: Long?,

	@JvmField
	var shopIcon: String?,

	@JvmField
	var shopName: String?,

	@JvmField
	var shopAction: String?,

	@JvmField
	var gameInviteSwitch: Boolean?,

	@JvmField
	var gameName: String?,

	@JvmField
	var gameStatus: Int?,

	@JvmField
	var roomGameInviteEnabled: Boolean?
):Struct
