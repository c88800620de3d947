package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * An invitation to go on mic in a room: who invites (userId, name, cover), its text and how long
 * (seconds) the invitation stays before it closes by itself.
 */
class LiveInviteOnMic(
    var userId: Long?,
    var name: String?,
    var desc: String?,
    var coverUrl: String?,
    var dismissTime: Long
)
