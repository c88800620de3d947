/*
 * Holds an invite refusal, with Gson mapping the keys inviteId, gameId and content.
 */
package com.zentezo.zalnera.live.component.roomGame.bean

import com.google.gson.annotations.SerializedName

class LiveGameInviteRefuseData(
    @SerializedName("inviteId")
    val inviteId: Long,
    @SerializedName("gameId")
    val gameId: Long,
    @SerializedName("content")
    val content: String?,
)
