/*
 * Holds a user ID alongside a mutable list of interactive songs.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

class LiveInteractiveSongResult (
    val userId: Long,
    val songs: MutableList<LiveInteractiveSong>
)
