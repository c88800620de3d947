/*
 * Callbacks reporting playback lifecycle events; the end event carries a message string.
 */
package com.zentezo.walrus.pag.player

interface PAGPlayListener {
    fun onAnimationStart()

    fun onAnimationEnd(errMsg: String)

    fun onAnimationCancel()

    fun onAnimationRepeat()

    fun onAnimationUpdate()
}
