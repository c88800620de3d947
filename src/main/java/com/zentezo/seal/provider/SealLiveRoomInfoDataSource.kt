package com.zentezo.seal.provider

/**
 * The live room a game is played in, as the app describes it to Seal.
 */
interface SealLiveRoomInfoDataSource {
    /** The room host's name. */
    fun hostName(): String?
}
