/*
 * Stand-in for the logger contract of the app's SVGA player fork (com.zentezo.opensource.svgaplayer,
 * a renamed SVGAPlayer-Android; the player is not served). The fork's DefaultLogCat in src/main
 * implements it over WalrusLog.
 */
package com.zentezo.opensource.svgaplayer.utils.log

interface ILogger {
    fun verbose(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String?, error: Throwable?)
}
