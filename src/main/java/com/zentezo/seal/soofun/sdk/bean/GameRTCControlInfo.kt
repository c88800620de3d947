/*
 * Carries a status code, a room id and a list of per-user entries.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GameRTCControlInfo: ISealStruct {
    var status: Int = 0
    var roomId: String = ""
    var users: List<User> = listOf()
    /**
     * Each entry holds a user id with microphone and speaker flags, both false by default.
     */
    class User: ISealStruct {
        var userId: String = ""
        var microphone = false
        var useSpeaker = false
    }
}
