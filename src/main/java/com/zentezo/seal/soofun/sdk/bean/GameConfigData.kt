package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

/**
 * What the Soofun game page reads through its getConfig bridge call (as JSON) when it starts:
 * the Soofun app, the SDK app id, the player and his token, the room, the player's role there
 * (2 for the room owner, else 0), the scene settings and the Soofun game id.
 */
data class GameConfigData(
    var soofunAppId: String = "",
    var sdkAppId: Long = 0,
    var roleId: String = "",
    var token: String = "",
    var groupId: String = "",
    var channelType: Int = 0,
    var extConfig: ExtConfig = ExtConfig(),
    var gameId: Int = 0,
) : ISealStruct
