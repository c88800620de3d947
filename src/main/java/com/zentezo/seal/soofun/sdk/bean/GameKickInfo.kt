/*
 * Mutable holder of two user ids, an integer result and a reason string.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GameKickInfo: ISealStruct {
    var optUserId: String = ""
    var optResult: Int = 0
    var userId: String = ""
    var reason: String = ""
}
