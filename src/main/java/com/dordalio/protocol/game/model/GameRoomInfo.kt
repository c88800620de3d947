/*
 * A Struct identifying a game room and round, plus channel and config, as nullable JVM fields.
 */
package com.dordalio.protocol.game.model

import com.zentezo.itnet.lthrift.Struct

data class GameRoomInfo(@JvmField var gameId: Long?, @JvmField var roomId: Long?, @JvmField var roundId: Long?, @JvmField var channel: String?, @JvmField var gameConfig: String?, @JvmField var thirdId: Long?):Struct
