package com.zentezo.seal.model

/**
 * A player of a Seal game, as handed to the room side (e.g. the new host on a host change).
 */
data class SealGamePlayerModel(
    val userId: String?,
)
