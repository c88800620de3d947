/*
 * Listener for playback start, finish, an error code and message, and entity size.
 */
package com.zentezo.dorvinia.svga.listener

interface OnSvgaPerformListener {
    fun onStart()
    fun onFinish()
    fun onError(code: Int, message: String?)
    fun onEntityConfig(width: Double, height: Double)
}
