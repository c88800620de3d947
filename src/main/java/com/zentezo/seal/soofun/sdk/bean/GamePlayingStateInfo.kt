/*
 * Pairs a user id with an integer state, defaulting to empty and 0.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GamePlayingStateInfo: ISealStruct {
    var userId: String = ""
    var state: Int = 0
}
