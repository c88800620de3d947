/*
 * Callbacks ImageViewPlayer fires for start, end, cancel and load errors.
 */
package com.zentezo.walrus.image.widget

interface AnimListener {
    fun onEnd()
    fun onCancel()
    fun onStart()
    fun onError(msg: String)
}
