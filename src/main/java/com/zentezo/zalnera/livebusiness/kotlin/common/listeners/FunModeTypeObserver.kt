/*
 * Receives each mode passed to FunModeTypeCenter.setFunMode while registered.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.listeners

interface FunModeTypeObserver {
    fun onFunModeChange(mode: Int)
}
