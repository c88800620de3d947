/*
 * Stand-in for the log switch of the app's SVGA player fork (com.zentezo.opensource.svgaplayer, a
 * renamed SVGAPlayer-Android; the player is not served). As in the player: logging is off until
 * setLogEnabled(true); the logger is the fork's DefaultLogCat (WalrusLog).
 */
package com.zentezo.opensource.svgaplayer.utils.log

object SVGALogger {
    private val logger: ILogger? = DefaultLogCat()
    private var enabled = false

    fun setLogEnabled(isEnabled: Boolean): SVGALogger {
        enabled = isEnabled
        return this
    }

    fun getLogger(): ILogger? = logger

    fun isEnabled(): Boolean = enabled
}
