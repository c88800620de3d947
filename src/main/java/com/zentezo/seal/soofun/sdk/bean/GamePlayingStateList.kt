/*
 * Wraps a list of per-user playing states, empty by default.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GamePlayingStateList: ISealStruct {
    var users: List<GamePlayingStateInfo> = listOf()
}
