package com.zentezo.seal.protocol

/**
 * The state of the loaded game as Seal knows it.
 */
interface SealInfoProtocol {
    fun getGameStatus(): String

    fun getCurrentPlayerStatus(): String

    fun getAllPlayerStatusMap(): Map<*, *>
}
