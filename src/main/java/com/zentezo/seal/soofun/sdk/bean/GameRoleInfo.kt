/*
 * Pairs a user id with an integer role, defaulting to empty and 0.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GameRoleInfo: ISealStruct {
    var userId: String = ""
    var role: Int = 0
}
