/*
 * Declares a one-method interface, unLocked, with no arguments or result.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

interface UnLocked {
    fun unLocked()
}
