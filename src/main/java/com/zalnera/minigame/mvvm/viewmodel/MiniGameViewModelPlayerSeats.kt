/*
 * Returns a fresh, empty ConcurrentHashMap from String to Int on each call.
 */
package com.zalnera.minigame.mvvm.viewmodel

import java.util.concurrent.ConcurrentHashMap

internal object MiniGameViewModelPlayerSeats : () -> ConcurrentHashMap<String, Int> {
    override fun invoke(): ConcurrentHashMap<String, Int> {
        return ConcurrentHashMap()
    }
}
