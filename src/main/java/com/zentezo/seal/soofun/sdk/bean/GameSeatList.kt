/*
 * Wraps a list of seat records, starting empty, as an ISealStruct.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GameSeatList : ISealStruct {
    var seats = listOf<GameSeatInfo>()
}
