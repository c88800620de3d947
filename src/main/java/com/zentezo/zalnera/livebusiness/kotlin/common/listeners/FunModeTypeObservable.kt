/*
 * Contract for broadcasting a mode value, implemented by FunModeTypeCenter.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.listeners

interface FunModeTypeObservable {
    fun onFunModeNotify(mode: Int)
}
