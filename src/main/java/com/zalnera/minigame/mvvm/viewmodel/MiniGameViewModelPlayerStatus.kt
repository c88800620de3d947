/*
 * Returns a fresh, empty String-to-String HashMap on each invocation.
 */
package com.zalnera.minigame.mvvm.viewmodel

import java.util.HashMap

internal object MiniGameViewModelPlayerStatus : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> {
        return hashMapOf()
    }

}
