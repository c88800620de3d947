package com.zentezo.seal.protocol

/**
 * What the app asks of the game, one channel module each (sud, luk, soofun). SealCallManager calls
 * these; a channel overrides the actions its SDK has, the rest do nothing.
 */
abstract class SealCallProtocol {

    /** Starts or resumes play. */
    open fun continueGame() {}

    open fun pauseGame() {}

    /** Takes the player (back) out of the game's seats. */
    open fun cancelJoinGame() {}

    open fun cancelPrepare() {}

    /** Hands the host role to userId (isOwner: the room owner). */
    open fun setHost(userId: String, isOwner: Boolean) {}

    open fun exitGame() {}

    /** Seats the player; options go to the SDK as they are (e.g. the seat index). */
    open fun joinGame(options: Map<String, Any?>) {}

    /** Marks the seated player ready. */
    open fun prepareGame() {}

    /** Turns a sound type on or off; completion gets the channel's answer. */
    open fun setSoundEffect(type: String, isOn: Boolean, completion: (String) -> Unit) {}

    /** A channel-specific call by name; null when the channel has no such call or no result. */
    open fun invokeMethod(methodName: String, vararg params: Any?): Any? = null
}
