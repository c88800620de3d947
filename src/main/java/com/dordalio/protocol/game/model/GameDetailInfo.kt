/*
 * A Struct describing a user's place in a game round; each field is nullable, mutable and exposed
 * as a public JVM field.
 */
package com.dordalio.protocol.game.model

import com.zentezo.itnet.lthrift.Struct

data class GameDetailInfo(@JvmField var gameId: Long?, @JvmField var roomId: Long?, @JvmField var roundId: Long?, @JvmField var channel: String?, @JvmField var userId: Long?, @JvmField var playerId: Long?, @JvmField var pay: Boolean?, @JvmField var status: Int?, @JvmField var gameConfig: String?, @JvmField var thirdId: Long?, @JvmField var isUse: Boolean?
) : Struct
